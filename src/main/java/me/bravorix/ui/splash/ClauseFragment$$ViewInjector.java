/*
 * Binds the terms screen's nine views to ClauseFragment's fields by looking each id up in the
 * source through the finder and casting it. Each agreement has a check box and a separate button,
 * the two rule rows are bound as RelativeLayouts, and each cast must match the layout's widget
 * type or injection throws a ClassCastException.
 */
package me.bravorix.ui.splash;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Views;

import me.bravorix.R;
import me.bravorix.widget.Button;
import me.bravorix.widget.TextView;

public class ClauseFragment$$ViewInjector {
	public static void inject(Views.Finder finder, ClauseFragment target, Object source) {
		View view;
		view = finder.findById(source, R.id.btn_ok);
		target.mOkButton = (Button)view;
		view = finder.findById(source, R.id.check_agree);
		target.mAgreeBox = (CheckBox)view;
		view = finder.findById(source, R.id.check_service_agree);
		target.mServiceAgreeBox = (CheckBox)view;
		view = finder.findById(source, R.id.btn_service_agree);
		target.mServiceAgreeButton = (Button)view;
		view = finder.findById(source, R.id.btn_agree);
		target.mAgreeButton = (Button)view;
		view = finder.findById(source, R.id.txt_agree1);
		target.mAgreeView1 = (TextView)view;
		view = finder.findById(source, R.id.txt_agree2);
		target.mAgreeView2 = (TextView)view;
		view = finder.findById(source, R.id.btn_rule1);
		target.mRule1Button = (RelativeLayout)view;
		view = finder.findById(source, R.id.btn_rule2);
		target.mRule2Button = (RelativeLayout)view;
	}
}
