/*
 * Holds a money-transfer message registered with RongIM under the tag "XP:TransferMsg". It carries
 * payee and payer names and ids, the transfer id, amount, title, money type, remark, receipt time
 * and status. It moves in two forms: encode writes the fields as UTF-8 JSON and the byte[]
 * constructor reads them back, while writeToParcel and the Parcel constructor (through CREATOR)
 * copy them in a fixed order. obtain builds a new instance for sending. TransferProvider reads
 * status 2 as claimed, and -1 is the value when no status was given.
 */
package com.jm.mochat.utils.rongMsg;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "XP:TransferMsg", flag = 3)
public class TransferMessage extends MessageContent {

    private static final String TAG = "RedEnvelopeMessage";
    private String getName;//收款人
    private String payName;//转账人
    private String getUserId;//收款人
    private String payUserId;//转账人
    private String transferId;//转账主Id
    /**
     * The amount defaults to 0 when decoded JSON has no "money" key.
     */
    private double money = 0;//转账金额
    private String title;//标题
    private String moneyType;//金额类型
    private String remark;//转账备注
    private String incomeTime;//收款时间
    private int status = -1;//转账状态，2=已被领取

    public static final Parcelable.Creator<TransferMessage> CREATOR = new Parcelable.Creator<TransferMessage>() {

        @Override
        public TransferMessage createFromParcel(Parcel source) {
            return new TransferMessage(source);
        }

        @Override
        public TransferMessage[] newArray(int size) {
            return new TransferMessage[size];
        }
    };

    /**
     * This no-argument constructor is used by obtain, and leaves every String field null.
     */
    protected TransferMessage() {
    }

    /**
     * The read order must match writeToParcel exactly: eight strings interleaved with one double
     * and one int. Any mismatch shifts every later field.
     */
    protected TransferMessage(Parcel in) {
        setGetName(in.readString());
        setPayName(in.readString());
        setGetUserId(in.readString());
        setPayUserId(in.readString());
        setTransferId(in.readString());
        setMoney(in.readDouble());
        setTitle(in.readString());
        setMoneyType(in.readString());
        setRemark(in.readString());
        setIncomeTime(in.readString());
        setStatus(in.readInt());
    }

    /**
     * This decodes the bytes produced by encode. Each key is applied only if present, so missing
     * keys keep their defaults (null, 0 or -1).
     */
    public TransferMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("getName")) {
                setGetName(jsonObj.optString("getName"));
            }
            if (jsonObj.has("payName")) {
                setPayName(jsonObj.optString("payName"));
            }
            if (jsonObj.has("getUserId")) {
                setGetUserId(jsonObj.optString("getUserId"));
            }
            if (jsonObj.has("payUserId")) {
                setPayUserId(jsonObj.optString("payUserId"));
            }
            if (jsonObj.has("transferId")) {
                setTransferId(jsonObj.optString("transferId"));
            }
            if (jsonObj.has("money")) {
                // optDouble yields NaN if the value is not a number.
                setMoney(jsonObj.optDouble("money"));
            }
            if (jsonObj.has("title")) {
                setTitle(jsonObj.optString("title"));
            }
            if (jsonObj.has("moneyType")) {
                setMoneyType(jsonObj.optString("moneyType"));

            }
            if (jsonObj.has("remark")) {
                setRemark(jsonObj.optString("remark"));
            }
            if (jsonObj.has("incomeTime")) {
                setIncomeTime(jsonObj.optString("incomeTime"));
            }
            if (jsonObj.has("status")) {
                // A status that cannot be read as an int falls back to -1, matching the field
                // default.
                setStatus(jsonObj.optInt("status", -1));

            }

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

    }

    public String getGetName() {
        return getName;
    }

    public void setGetName(String getName) {
        this.getName = getName;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getGetUserId() {
        return getUserId;
    }

    public void setGetUserId(String getUserId) {
        this.getUserId = getUserId;
    }

    public String getPayUserId() {
        return payUserId;
    }

    public void setPayUserId(String payUserId) {
        this.payUserId = payUserId;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIncomeTime() {
        return incomeTime;
    }

    public void setIncomeTime(String incomeTime) {
        this.incomeTime = incomeTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // org.json drops a key when its value is null, so a null field is left out of the JSON
            // and decodes back to null.
            jsonObj.put("getName", this.getName);
            jsonObj.put("payName", this.payName);
            jsonObj.put("getUserId", this.getUserId);
            jsonObj.put("payUserId", this.payUserId);
            jsonObj.put("transferId", this.transferId);
            // put with a double throws JSONException for NaN or infinity. In that case it is
            // logged and the later keys are not written.
            jsonObj.put("money", this.money);
            jsonObj.put("title", this.title);
            jsonObj.put("moneyType", this.moneyType);
            jsonObj.put("remark", this.remark);
            jsonObj.put("incomeTime", this.incomeTime);
            jsonObj.put("status", this.status);

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            // This returns null only if UTF-8 is reported unsupported.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        return null;
    }

    /**
     * The arguments are assigned one-to-one to fields, including status, so a caller must pass -1
     * explicitly for "no status".
     */
    public static TransferMessage obtain(String getName, String payName, String getUserId, String payUserId, String transferId, double money, String title, String moneyType, String remark, String incomeTime, int status) {
        TransferMessage content = new TransferMessage();
        content.setGetName(getName);
        content.setPayName(payName);
        content.setGetUserId(getUserId);
        content.setPayUserId(payUserId);
        content.setTransferId(transferId);
        content.setMoney(money);
        content.setTitle(title);
        content.setMoneyType(moneyType);
        content.setRemark(remark);
        content.setIncomeTime(incomeTime);
        content.setStatus(status);
        return content;
    }


    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the contract that the Parcel constructor reads back.
        dest.writeString(getGetName());
        dest.writeString(getPayName());
        dest.writeString(getGetUserId());
        dest.writeString(getPayUserId());
        dest.writeString(getTransferId());
        dest.writeDouble(getMoney());
        dest.writeString(getTitle());
        dest.writeString(getMoneyType());
        dest.writeString(getRemark());
        dest.writeString(getIncomeTime());
        dest.writeInt(getStatus());
    }
}
