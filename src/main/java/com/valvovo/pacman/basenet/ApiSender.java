/*
 * Sends a signed query to one API endpoint and returns the reply as JSON, all through one shared
 * instance. call places the caller's query under "client_query" next to the fields that
 * createJSONParam builds: udid, auid, access_time and an MD5 access_key. sendGet then URL-encodes
 * that whole JSON text as the single "param" value of a GET to apiBaseUrl. Credentials and the
 * base URL are fixed when the instance is first created, or changed later through the setters.
 */
package com.valvovo.pacman.basenet;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiSender {

	/**
	 * インスタンス
	 */
	private static ApiSender instance = null;

	/**
	 * 成功
	 */
	public static final int RESULT_OK = 0;

	/**
	 * 失敗
	 */
	public static final int RESULT_NG = 99;

	/**
	 * UDID
	 */
	private String udid;

	/**
	 * AUID
	 */
	private String auid;

	/**
	 * Secretkey
	 */
	private String api_secret_key;

	/**
	 * BaseUrl
	 */
	private String apiBaseUrl;

	/**
	 * アクセス時刻
	 */
	private Timestamp accessTime;

	/**
	 * コンストラクタ
	 */
	private ApiSender() {}

	/**
	 * コンストラクタ
	 */
	private ApiSender(String udid,String auid,String api_secret_key,String apiBaseUrl) {
		super();
		this.udid = udid;
		this.auid = auid;
		this.api_secret_key = api_secret_key;
		this.apiBaseUrl = apiBaseUrl;
	}

	/**
	 * インスタンスを取得する。
	 */
	public static ApiSender getInstance() {
		// Only the first call creates the instance; later calls return the same object.
		if(instance == null) {
			instance = new ApiSender();
		}
		instance.getTime();
		return instance;
	}
	
	/**
	 * インスタンスを取得する。
	 */
	public static ApiSender getInstance(String udid,String auid,String apiSecretKey,String apiBaseUrl) {
		// Once the instance exists, the arguments here are ignored, so new credentials must go
		// through the setters.
		if(instance == null) {
			instance = new ApiSender(udid,auid,apiSecretKey,apiBaseUrl);
		}
		instance.getTime();
		return instance;
	}

	/**
	 * アクセス時間を取得する。
	 */
	protected void getTime() {
		// createJSONParam formats its own new Date for access_time, so this stored Timestamp is
		// not the value sent.
		accessTime = new Timestamp(new Date().getTime());
	}
	
	public String getApiBaseUrl() {
		return apiBaseUrl;
	}

	public void setApiBaseUrl(String apiBaseUrl) {
		this.apiBaseUrl = apiBaseUrl;
	}

	public String getUdid() {
		return udid;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public String getAuid() {
		return auid;
	}

	public void setAuid(String auid) {
		this.auid = auid;
	}

	public Timestamp getAccessTime() {
		return accessTime;
	}

	public void setAccessTime(Timestamp accessTime) {
		this.accessTime = accessTime;
	}

	public String getApiSecretKey() {
		return api_secret_key;
	}
	public void setApiSecretKey(String api_secret_key) {
		this.api_secret_key = api_secret_key;
	}

	/**
	 * Returns an empty JSONObject, never null, when sendGet fails or the reply can't be parsed.
	 */
	public JSONObject call(JSONObject jsonQuery) {
		JSONObject json = new JSONObject();
		try {
			// JSONParamを生成
			JSONObject jsonParam = createJSONParam();
			jsonParam.put("client_query", jsonQuery);

			String paramString = jsonParam.toString();
			Log.d("DEBUG: paramString: ",paramString);
			// sendGet gives null on any exception, timeouts included, and json then stays empty.
			String response = sendGet(apiBaseUrl, paramString);
			if (response != null) {
				json = new JSONObject(response);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	public JSONObject createJSONParam() {

		getTime();
		
		JSONObject jsonParam = new JSONObject();
		
        SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        
		String time = postFormater.format(new Date());
		// The key is the MD5 of time, udid, auid and secret joined with no separators; %s writes a
		// null field as "null".
		String access_key = createDigest(String.format("%s%s%s%s", time, udid, auid, api_secret_key));
		try {
			jsonParam.put("udid", udid);
			jsonParam.put("auid", auid);
			jsonParam.put("access_time", time);
			jsonParam.put("access_key", access_key);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonParam = null;
		}
		
		return jsonParam;
		}
	 
    public String sendGet(String url, String paramString) {
        String retval = null;
        try {
            // The whole JSON text is encoded at once, so {"a":1} becomes %7B%22a%22%3A1%7D.
            String encodeParam = URLEncoder.encode(paramString, "utf-8");

            HttpParams httpParameters = new BasicHttpParams();
            // Both the connect wait and the socket read wait are 15000 ms, set on a new client
            // made for each request.
            int timeoutConnection = 15000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 15000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);

            HttpGet httpRequest = new HttpGet(url+"?param="+encodeParam);
            		
            Log.d("Params", encodeParam);

            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            // BasicResponseHandler returns the body only for a 2xx status; any other status throws
            // and ends in a null return.
            retval = httpClient.execute(httpRequest, responseHandler);
            System.out.println("MMMMMMMMM: " + retval); 

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retval;
    }
    /**
     * Puts the encoded parameter in the query string of a POST with no body and uses the client's
     * default timeouts.
     */
    protected String sendPost_bug(String url, String paramString) {
        String retval = null;
        try {
            String encodeParam = URLEncoder.encode(paramString, "utf-8");
            HttpClient  httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url+"?param="+encodeParam);
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
          retval =   httpclient.execute(httppost, responseHandler);
            
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retval;
    }
	/**
	 * Returns the MD5 of the source bytes as 32 lowercase hex characters, or "" when MD5 isn't
	 * available.
	 */
	public String createDigest(String source) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform's default charset.
			byte data[] = source.getBytes();
			md.update(data);
			byte digest[] = md.digest();
			StringBuilder sb = new StringBuilder();
			
			for (int i = 0; i < digest.length; i++) {
				int b = digest[i] & 0xff;
				// Integer.toHexString(10) gives "a", so a leading zero is added to keep two
				// digits: "0a".
				if (b < 0x10)
					sb.append("0");
				sb.append(Integer.toHexString(b));
			}
			return sb.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return "";
	}

}
