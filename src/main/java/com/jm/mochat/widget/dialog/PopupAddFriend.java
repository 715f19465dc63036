/*
 * Inflates a drop-down menu with four buttons (group chat, add friend, chat and scan) into a
 * BasePopupWindow at construction. Each button calls its matching PopupClickListener method and
 * then dismisses the popup. showPopup anchors the menu below a view, with or without x and y
 * offsets. dismissPopup and closePopup both close the popup.
 */
package com.jm.mochat.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.jm.core.common.widget.popupwindow.BasePopupWindow;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

/**
 * 加人弹窗
 */
public class PopupAddFriend extends XPBaseUtil {

    /**
     * Kept from the constructor but not read here; the popup is built using getContext() and
     * getActivity().
     */
    private Context context;
    View popupView;
    BasePopupWindow popupWindow;
    private PopupClickListener popupClickListener;

    public PopupAddFriend(Context context, PopupClickListener popupClickListener) {
        super(context);
        this.context = context;
        this.popupClickListener = popupClickListener;
        initPopup();
    }

    public void initPopup() {
        // Inflated with a null parent, so the root's layout_ parameters from popup_add_friend are
        // not applied from a parent. The window uses this view as its content.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_add_friend, null);

        // The popup window is created from the host activity, not from the stored context.
        popupWindow = new BasePopupWindow(getActivity());
        popupWindow.setContentView(popupView);

        // 设置背景的灰色程度 -> 0~1
        popupWindow.setShowAlpha(0.0f);

        // 查找控件
        Button btnGroupChat = popupView.findViewById(R.id.btn_group_chat);
        Button btnAddFriend = popupView.findViewById(R.id.btn_add_friend);
        Button btnChat = popupView.findViewById(R.id.btn_chat);
        Button btnScan = popupView.findViewById(R.id.btn_scan);

        btnGroupChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For each button, the listener runs first and then the popup is dismissed. The
                // listener must be non-null because it is called without a check.
                popupClickListener.onClickGroupChat();
                popupWindow.dismiss();
            }
        });

        btnAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupClickListener.onClickAddFriend();
                popupWindow.dismiss();
            }
        });

        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupClickListener.onClickChat();
                popupWindow.dismiss();
            }
        });

        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupClickListener.onClickScan();
                popupWindow.dismiss();
            }
        });
    }

    public void showPopup(View view) {
        popupWindow.showAsDropDown(view);
    }

    public void dismissPopup() {
        popupWindow.dismiss();
    }

    /**
     * i and j are the x and y offsets, in pixels, from the anchor's bottom-left corner, as used by
     * PopupWindow.showAsDropDown.
     */
    public void showPopup(View view, int i, int j) {
        popupWindow.showAsDropDown(view, i, j);
    }

    /**
     * Does the same thing as dismissPopup.
     */
    public void closePopup() {
        popupWindow.dismiss();
    }

    public interface PopupClickListener {
        void onClickGroupChat();

        void onClickAddFriend();

        void onClickChat();

        void onClickScan();
    }
}
