/*
 * Shows a full-width dialog at the bottom of the screen with two text options and a cancel item.
 * The base class supplies the layout, gravity and width through the request overrides and passes
 * the inflated view to initDialogView. initDialogView keeps the two option views and sends all
 * three clicks to onClick. onClick dismisses on cancel and otherwise forwards the dialog to the
 * optional SelectItemClickListener. Choosing an option does not close the dialog; the listener
 * receives the dialog so it can close it.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jm.core.common.tools.base.ColorUtil;
import com.jm.core.common.tools.base.PixelsTools;
import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;

public class SelectItemDialog extends BaseCustomDialog{

    /**
     * Optional; while it is null, taps on either option do nothing.
     */
    private SelectItemClickListener selectItemClickListener;
    private TextView tvOne,tvTwo;
    public void setSelectItemClickListener(SelectItemClickListener selectItemClickListener) {
        this.selectItemClickListener = selectItemClickListener;
    }

    public SelectItemDialog(Context context) {
        super(context);
    }

    @Override
    public void initDialogView(View view) {
        // These references stay null until the base class calls this method, and the setters below
        // check for that.
        tvOne = view.findViewById(R.id.tv_one);
        tvTwo = view.findViewById(R.id.tv_two);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
    }

    /**
     * Calls made before initDialogView has run are ignored, because both text views are still null
     * then.
     */
    public void setText(String textOne,String textTwo){
        if(tvOne!=null){
            tvOne.setText(textOne);
        }
        if(tvTwo!=null){
            tvTwo.setText(textTwo);
        }
    }

    /**
     * Passes each color id to ColorUtil for its own view; the same null guards apply as in
     * setText.
     */
    public void setTextColor(int oneColorId,int twoColorId){
        if(tvOne!=null){
            ColorUtil.setTextColor(tvOne,oneColorId);
        }
        if(tvTwo!=null){
            ColorUtil.setTextColor(tvTwo,twoColorId);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from views with any other id do nothing.
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_one:
                if(selectItemClickListener!=null){
                    selectItemClickListener.one(getDialog());
                }
                break;
            case R.id.tv_two:
                if(selectItemClickListener!=null){
                    selectItemClickListener.two(getDialog());
                }
                break;
        }
    }

    @Override
    public MyCustomDialog.DialogGravity requestDialogGravity() {
        return MyCustomDialog.DialogGravity.CENTER_BOTTOM;
    }

    @Override
    public int requestDialogWidth() {
        // Sets the dialog to the screen width that PixelsTools reports for the host activity.
        return PixelsTools.getWidthPixels(getActivity());
    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_select_item;
    }

    public interface SelectItemClickListener{
        void one(Dialog dialog);
        void two(Dialog dialog);
    }
}
