/*
 * A Dialog using the R.style.mdialog theme, with the mdialoglayout binding as its content. Its
 * setters pass text and click listeners straight to that layout's views.
 */
package com.selrorel.usbcamera.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selrorel.usbcamera.R;
import com.selrorel.usbcamera.databinding.MdialoglayoutBinding;

public class Rdialog extends Dialog {
    private MdialoglayoutBinding mBinding;

    public Rdialog(Context context) {
        super(context,R.style.mdialog);
        mBinding = MdialoglayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    /**
     * This overload takes a View.OnClickListener, so it sets the cancel button's click handler,
     * not the Dialog cancel callback.
     */
    public void  setOnCancelListener(View.OnClickListener dialogListener){
        mBinding.dialogBtnCancel.setOnClickListener(dialogListener);
    }

    public void  setOnExitListener(View.OnClickListener dialogListener){
        mBinding.dialogBtnExit.setOnClickListener(dialogListener);
    }

    /**
     * The message text goes to the view named dialogTitle, while setTitle below writes to
     * dialogTitleTv.
     */
    public void setMessage(String value){
        mBinding.dialogTitle.setText(value);
    }

    public void setTitle(String value){
        mBinding.dialogTitleTv.setText(value);
    }

    /**
     * Returns the message view itself so callers can style it beyond setting text.
     */
    public TextView getMessage(){
        return mBinding.dialogTitle;
    }

}
