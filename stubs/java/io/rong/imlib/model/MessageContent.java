/* Stand-in for the RongCloud IM SDK 2.x (io.rong.imlib), which no registry serves: the body of a message.
 * A subclass carries @MessageTag and a public byte[] constructor that rebuilds it from encode().
 * It has no fields of its own, so subclasses that encode themselves with Gson get only their own fields. */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    protected MessageContent() {
    }

    public abstract byte[] encode();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
