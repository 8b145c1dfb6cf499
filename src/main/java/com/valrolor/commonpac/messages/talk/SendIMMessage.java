/*
 * Message carrying text, the red and black user ids and a red flag. All four are exposed for
 * serialization and fixed at construction, since there are no setters.
 */
package com.valrolor.commonpac.messages.talk;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.messages.Message;

import org.bson.types.ObjectId;

public class SendIMMessage extends Message {
  private static final long serialVersionUID = -6001799465637198116L;

  /**
   * This flag is sent alongside both ids rather than replacing either of them.
   */
  @Expose private boolean red;

  @Expose private ObjectId redId;

  @Expose private ObjectId blkId;

  @Expose private String msg;

  public SendIMMessage(boolean red, ObjectId r, ObjectId b, String msg) {
    super();
    this.red = red;
    this.redId = r;
    blkId = b;
    this.msg = msg;
  }

  public ObjectId getBlkId() {
    return blkId;
  }

  public String getMsg() {
    return msg;
  }

  public ObjectId getRedId() {
    return redId;
  }

  public boolean isRed() {
    return red;
  }

}
