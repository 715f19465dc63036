/*
 * Full-width bottom dialog that holds a tip line and a cancel line. BaseCustomDialog builds it
 * from the layout, gravity and width that the request methods return. initDialogView binds tvTip,
 * and until then setText and setTextColor do nothing unless setTvTip supplied a view. Tapping
 * cancel closes the dialog and then notifies TipItemListener.
 */
package com.jm.mochat.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jm.core.common.tools.base.ColorUtil;
import com.jm.core.common.tools.base.PixelsTools;
import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;

/**
 * 弹窗
 */
public class TipItemDialog extends BaseCustomDialog {

    private TipItemListener tipItemListener;
    private TextView tvTip;

    public void setTipItemListener(TipItemListener tipItemListener) {
        this.tipItemListener = tipItemListener;
    }

    public void setTvTip(TextView tvTip) {
        this.tvTip = tvTip;
    }

    public TipItemDialog(Context context) {
        super(context);
    }

    @Override
    public void initDialogView(View view) {
        // Rebinds tvTip from the inflated layout, replacing any view given earlier through
        // setTvTip.
        tvTip = view.findViewById(R.id.tv_tip);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_tip).setOnClickListener(this);
    }

    public void setText(String text) {
        if (tvTip != null) {
            tvTip.setText(text);
        }
    }

    public void setTextColor(int textColor) {
        if (tvTip != null) {
            ColorUtil.setTextColor(tvTip, textColor);
        }
    }

    @Override
    public void onClick(View v) {
        // Only tv_cancel has a branch: clicks on any other view routed here, including tv_tip,
        // leave the dialog open and call nothing.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
            if (tipItemListener != null) {
                tipItemListener.tipClick();
            }
        }
    }

    @Override
    public MyCustomDialog.DialogGravity requestDialogGravity() {
        return MyCustomDialog.DialogGravity.CENTER_BOTTOM;
    }

    @Override
    public int requestDialogWidth() {
        // The width is the full screen width in pixels read from the activity, so the dialog spans
        // edge to edge.
        return PixelsTools.getWidthPixels(getActivity());
    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_tip_item;
    }

    public interface TipItemListener {
        void tipClick();
    }
}
