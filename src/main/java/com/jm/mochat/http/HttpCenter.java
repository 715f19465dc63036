/*
 * Keeps one shared HttpCenter and one static HttpTool, and hands that tool to each
 * feature-specific tool's getInstance. getInstance decides whether the existing center can be
 * reused or must be rebuilt around the caller's context. Building a center also replaces the
 * static tool, so every tool obtained afterwards uses the newest context.
 */
package com.jm.mochat.http;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.jm.mochat.http.tool.AddressHttpTool;
import com.jm.mochat.http.tool.BankHttpTool;
import com.jm.mochat.http.tool.FansHttpTool;
import com.jm.mochat.http.tool.GoodsHttpTool;
import com.jm.mochat.http.tool.GroupHttpTool;
import com.jm.mochat.http.tool.OrderHttpTool;
import com.jm.mochat.http.tool.PayHttpTool;
import com.jm.mochat.http.tool.RedHttpTool;
import com.jm.mochat.http.tool.TopicHttpTool;
import com.jm.mochat.http.tool.TransferHttpTool;
import com.jm.mochat.http.tool.UserHttpTool;
import com.jm.mochat.http.tool.WalletHttpTool;
import com.jm.mochat.http.tool.WorldHttpTool;

public class HttpCenter {

    private static HttpCenter httpCenter;
    /**
     * Static and assigned only in the constructor, so it is shared by every HttpCenter and tool
     * getter.
     */
    private static HttpTool httpTool;

    private HttpCenter(Context context) {
        httpTool = HttpTool.getInstance(context);
    }

    /**
     * The passed context is used only when a rebuild happens. For example, a first call with
     * activity A builds a center. A later call with activity B while A is still running returns
     * A's center and ignores B. Once A is finishing, the next call rebuilds with B's context.
     */
    public static HttpCenter getInstance(Context context) {

        Context con = HttpTool.getContext();
        // Rebuilds when nothing exists yet, or when the tool's context is null or an Application,
        // so calls after an Application-based build rebuild every time.
        if (httpCenter == null || httpTool == null || (HttpTool.getContext() == null) || (HttpTool.getContext() instanceof Application)) {
            httpCenter = new HttpCenter(context);
        } else {
            // A finishing Activity context is replaced. A live Activity or another Context kind
            // keeps the current center.
            if (con instanceof Activity) {
                if (((Activity) con).isFinishing()) {
                    httpCenter = new HttpCenter(context);
                }
            }
        }
        return httpCenter;
    }

    /**
     * Each getter passes the current static tool, so a tool fetched before a rebuild may still
     * hold the previous HttpTool.
     */
    public UserHttpTool getUserHttpTool() {
        return UserHttpTool.getInstance(httpTool);
    }
    public FansHttpTool getFansHttpTool() {
        return FansHttpTool.getInstance(httpTool);
    }
    public GroupHttpTool getGroupHttpTool() {
        return GroupHttpTool.getInstance(httpTool);
    }
    public TopicHttpTool getTopicHttpTool() {
        return TopicHttpTool.getInstance(httpTool);
    }
    public WalletHttpTool getWalletHttpTool() {
        return WalletHttpTool.getInstance(httpTool);
    }
    public RedHttpTool getRedHttpTool() {
        return RedHttpTool.getInstance(httpTool);
    }
    public TransferHttpTool getTransferHttpTool() {
        return TransferHttpTool.getInstance(httpTool);
    }
    public WorldHttpTool getWorldHttpTool() {
        return WorldHttpTool.getInstance(httpTool);
    }
    public GoodsHttpTool getGoodsHttpTool() {
        return GoodsHttpTool.getInstance(httpTool);
    }
    public OrderHttpTool getOrderHttpTool() {
        return OrderHttpTool.getInstance(httpTool);
    }
    public AddressHttpTool getAddressHttpTool() {
        return AddressHttpTool.getInstance(httpTool);
    }
    public PayHttpTool getPayHttpTool() {
        return PayHttpTool.getInstance(httpTool);
    }
    public BankHttpTool getBankHttpTool(){
        return BankHttpTool.getInstance(httpTool);
    }
}
