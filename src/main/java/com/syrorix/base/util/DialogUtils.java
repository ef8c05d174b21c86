/*
 * Builds and shows a progress dialog from a layout resource, returning it so the caller can
 * dismiss it later.
 */
package com.syrorix.base.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrorix.base.R;

public abstract class DialogUtils {
	public static Dialog showGoogleProgressDialog(Context context) {
		// With no context there is no dialog, so callers must null-check the result before
		// dismissing.
		if(context == null){
			return null;
		}
		Dialog mdialog = new Dialog(context, R.style.base_TransparentDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.base_progressbar_google, null, false);
		// Outside touches do nothing, but the back key can still cancel it because setCancelable
		// is never called.
		mdialog.setCanceledOnTouchOutside(false);
		mdialog.setContentView(v);
		mdialog.show();
		return mdialog;
	}
	
	
}
