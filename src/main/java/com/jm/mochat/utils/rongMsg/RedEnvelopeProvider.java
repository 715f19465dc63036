/*
 * Draws red-envelope chat bubbles and handles taps on them. newView inflates the layout and stores
 * a ViewHolder as the view's tag. bindView uses the right-hand bubble for sent messages and the
 * left-hand bubble for received ones, labels the envelope type, and styles it from two flags in
 * the "RedEnvelopeId" shared preferences: the redId key marks it claimed, and "timeOut" plus redId
 * marks it expired. Unclaimed envelopes are restyled again 200 ms later. Taps pass a repeat-click
 * guard, then open the claim dialog or the claimed-list screen.
 */
package com.jm.mochat.utils.rongMsg;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.core.common.tools.base.ColorUtil;
import com.jm.core.common.tools.base.SharedPreferencesTool;
import com.jm.mochat.R;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.ui.radPacket.CheckGroupRedEnvelopeAct;
import com.jm.mochat.utils.MoreClickUtils;
import com.jm.mochat.widget.dialog.RedEnvelopeDialog;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * @类 说 明：自定义消息体--红包消息
 */
@ProviderTag(messageContent = RedEnvelopeMessage.class)
public class RedEnvelopeProvider extends IContainerItemProvider.MessageProvider<RedEnvelopeMessage> {
    /**
     * Caches the bubble's child views. boundContent records the message bound last, so a delayed
     * refresh can tell whether this recycled view now shows another message.
     */
    class ViewHolder {
        TextView tvStatusRight;
        TextView tvStatusLeft;
        TextView tvLeft;
        TextView tvRight;
        TextView tvRedTypeLeft;
        TextView tvRedTypeRight;
        LinearLayout rlLeft;
        LinearLayout rlRight;
        LinearLayout llBgLeft;
        LinearLayout llBgRight;
        ImageView ivLeft;
        ImageView ivRight;
        RedEnvelopeMessage boundContent;
    }
    @Override
    public void bindView(View v, int position, RedEnvelopeMessage content, UIMessage message) {
        // The holder comes from the tag set in newView, so views must be created there.
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.boundContent = content;
        String SharedPreferencesName = "RedEnvelopeId";//红包状态的sp名称
        SharedPreferencesTool sharedPreferencesTool =
                new SharedPreferencesTool(v.getContext(), SharedPreferencesName);//红包状态的sp
        // True once this envelope's id is stored as claimed. It only decides whether the delayed
        // refresh is scheduled; the show methods re-read the flag themselves.
        boolean state = (boolean) sharedPreferencesTool.getParam(content.getRedId(), false);
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.rlRight.setVisibility(View.VISIBLE);
            holder.rlLeft.setVisibility(View.GONE);
            holder.tvRight.setText(content.getName());

            // Directional 0 picks normal or lucky by mode, where 0 is normal and any other mode is
            // lucky. Any other directional value, including 1 or -1, shows the directional label.
            if(content.getDirectional()==0){
                if(content.getMode()==0){
                    holder.tvRedTypeRight.setText("普通红包");
                }else{
                    holder.tvRedTypeRight.setText("拼手气红包");
                }
            }else{
                holder.tvRedTypeRight.setText("定向红包");
            }
            showRightLayoutView(sharedPreferencesTool,holder,content);

            if(!state){
                // A Handler created here uses the calling thread's looper, so the refresh runs on
                // the thread that called bindView. The boundContent check skips the refresh if the
                // view was rebound to another message in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.boundContent != content) {
                            return;
                        }
                        showRightLayoutView(sharedPreferencesTool,holder,content);
                    }
                }, 200);
            }
        } else {
            holder.rlRight.setVisibility(View.GONE);
            holder.rlLeft.setVisibility(View.VISIBLE);
            holder.tvLeft.setText(content.getName());

            if(content.getDirectional()==0){
                if(content.getMode()==0){
                    holder.tvRedTypeLeft.setText("普通红包");
                }else{
                    holder.tvRedTypeLeft.setText("拼手气红包");
                }
            }else{
                holder.tvRedTypeLeft.setText("定向红包");
            }

            showLeftLayoutView(sharedPreferencesTool,holder,content);

            if(!state){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.boundContent != content) {
                            return;
                        }
                        showLeftLayoutView(sharedPreferencesTool,holder,content);
                    }
                }, 200);
            }


        }
    }

    /**
     * Returns true when the current user's id appears as one whole entry in the comma list. For
     * example, with userIds "12,34", user 34 gives true and user 3 gives false. An empty string
     * splits to one empty entry and so matches no one.
     */
    private boolean isOrientation(RedEnvelopeMessage data){
        if(data.getUserIds()!=null){
            String[] uIds=data.getUserIds().split(",");
            for (String ids:uIds){
                if(ids.equals(String.valueOf(UserData.getInstance().getId()))){
                    return true;
                }
            }
            return false;
        }else{
            return false;
        }
    }

    /**
     * On the sent side, claimed wins over expired, because the expired branch runs only when
     * thisCheck is false. With neither flag set, the bubble shows the unclaimed look.
     */
    private void showRightLayoutView(SharedPreferencesTool sharedPreferencesTool, ViewHolder holder, RedEnvelopeMessage content){
        boolean thisCheck = (boolean) sharedPreferencesTool.getParam(content.getRedId(), false);
        if(thisCheck){
            holder.ivRight.setImageResource(R.drawable.redenvelope_ic);
            ColorUtil.setTextColor(holder.tvRight, R.color.white);
            holder.rlRight.setBackgroundResource(R.drawable.hb_r_used);
            holder.tvStatusRight.setText("已领取");
        }else{
            holder.ivRight.setImageResource(R.drawable.redenvelope_s);
            ColorUtil.setTextColor(holder.tvRight, R.color.colorFEEF71);
            holder.rlRight.setBackgroundResource(R.drawable.hb_r_bg);
            holder.tvStatusRight.setText("领取红包");
        }
        boolean overTime = (boolean) sharedPreferencesTool.getParam("timeOut"+content.getRedId(), false);
        if(overTime&&!thisCheck){
            holder.ivRight.setImageResource(R.drawable.redenvelope_ic);
            ColorUtil.setTextColor(holder.tvRight, R.color.white);
            holder.rlRight.setBackgroundResource(R.drawable.hb_r_used);
            holder.tvStatusRight.setText("红包已过期");
        }
    }

    private void showLeftLayoutView(SharedPreferencesTool sharedPreferencesTool, ViewHolder holder, RedEnvelopeMessage content){
        // A directional envelope that does not list the current user gets the greyed "cannot
        // claim" look and skips the claimed and expired checks entirely.
        if(content.getDirectional()==1&&!isOrientation(content)){
            holder.ivLeft.setImageResource(R.drawable.redenvelope_ic);
            ColorUtil.setTextColor(holder.tvLeft, R.color.color333333);
            holder.rlLeft.setBackgroundResource(R.drawable.redenvelope_used_none);
            holder.tvStatusLeft.setText("无法领取定向红包");
            ColorUtil.setTextColor(holder.tvStatusLeft, R.color.color333333);
        }else{
            boolean thisCheck = (boolean) sharedPreferencesTool.getParam(content.getRedId(), false);
            if(thisCheck){
                holder.ivLeft.setImageResource(R.drawable.redenvelope_ic);
                ColorUtil.setTextColor(holder.tvLeft, R.color.white);
                holder.rlLeft.setBackgroundResource(R.drawable.hb_l_used);
                holder.tvStatusLeft.setText("已领取");
            }else{
                holder.ivLeft.setImageResource(R.drawable.redenvelope_s);
                ColorUtil.setTextColor(holder.tvLeft, R.color.colorFEEF71);
                holder.rlLeft.setBackgroundResource(R.drawable.hb_l_bg);
                holder.tvStatusLeft.setText("领取红包");
            }
            // As on the sent side, the expired look replaces the unclaimed look only, never the
            // claimed one.
            boolean overTime = (boolean) sharedPreferencesTool.getParam("timeOut"+content.getRedId(), false);
            if(overTime&&!thisCheck){
                holder.ivLeft.setImageResource(R.drawable.redenvelope_ic);
                ColorUtil.setTextColor(holder.tvLeft, R.color.white);
                holder.rlLeft.setBackgroundResource(R.drawable.hb_l_used);
                holder.tvStatusLeft.setText("红包已过期");
            }
        }
    }

    @Override
    public Spannable getContentSummary(RedEnvelopeMessage data) {
        // The summary is the fixed prefix followed by the name; for example, name "Lucky" gives
        // "[红包]Lucky". A null name appears as the text null after the prefix, through string
        // concatenation.
        return new SpannableString("[红包]" + data.getName());
    }

    @Override
    public void onItemClick(View view, int position, RedEnvelopeMessage content, UIMessage message) {
        // Fast repeated taps are dropped by the guard, so one double tap does not open two dialogs
        // or screens.
        if(!MoreClickUtils.isFastDoubleClick()){
            if(message.getMessageDirection() == Message.MessageDirection.SEND){
                // The sender of a non-directional envelope gets the same dialog a receiver gets.
                // For any other directional value, the sender goes to the claimed-list screen for
                // this redId.
                if(content.getDirectional()==0){
                    showRedDialog(view,content,message);
                }else{
                    //进入已领取页面
                    CheckGroupRedEnvelopeAct.actionStart(view.getContext(),content.getRedId());
                }
            }else {
               showRedDialog(view,content,message);
            }
        }
    }

    /**
     * Opens the dialog only for a non-directional envelope, or for a directional one whose target
     * list includes the current user. A directional value other than 0 or 1 opens nothing.
     */
    private void showRedDialog(View view,RedEnvelopeMessage content, UIMessage message) {
        if((content.getDirectional()==1&&isOrientation(content))||
                content.getDirectional()==0){
            new RedEnvelopeDialog(view.getContext()).showDialog(content,message);
        }
    }


    @Override
    public View newView(Context context, ViewGroup group) {
        // The view is inflated with a null parent, so the root's layout parameters from the XML
        // are not applied against group.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_red_envelope, null);
        ViewHolder holder = new ViewHolder();
        holder.rlLeft =  view.findViewById(R.id.rl_left);
        holder.rlRight =  view.findViewById(R.id.rl_right);
        holder.tvLeft =  view.findViewById(R.id.tv_name_left);
        holder.tvRight =  view.findViewById(R.id.tv_name_right);
        holder.tvStatusLeft=view.findViewById(R.id.tv_status_left);
        holder.tvStatusRight=view.findViewById(R.id.tv_status_right);
        holder.llBgLeft=view.findViewById(R.id.ll_bg_left);
        holder.llBgRight=view.findViewById(R.id.ll_bg_right);

        holder.ivLeft=view.findViewById(R.id.iv_left);
        holder.ivRight=view.findViewById(R.id.iv_right);

        holder.tvRedTypeLeft=view.findViewById(R.id.tv_red_type_left);
        holder.tvRedTypeRight=view.findViewById(R.id.tv_red_type_right);

        // bindView reads this tag back and casts it, so it must be set before the view is
        // returned.
        view.setTag(holder);
        return view;
    }
}
