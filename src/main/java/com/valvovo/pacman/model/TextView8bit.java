/*
 * A TextView whose three constructors all apply the static MYPACMAN.tf_joystick. The field is read
 * when each view is created, so a view keeps whatever typeface the field held at that moment.
 */
package com.valvovo.pacman.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valvovo.pacman.MYPACMAN;

public class TextView8bit extends TextView{

	public TextView8bit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTypeface(MYPACMAN.tf_joystick);
	}
	
	public TextView8bit(Context context, AttributeSet attrs){
		super(context, attrs);
		setTypeface(MYPACMAN.tf_joystick);
	}
	
	public TextView8bit(Context context){
		super(context);
		setTypeface(MYPACMAN.tf_joystick);
	}
}
