/*
 * Message carrying only the red and black user ids. Both are exposed for serialization, set once
 * in the constructor and have no setters.
 */
package com.valrolor.commonpac.messages.talk;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.messages.Message;

import org.bson.types.ObjectId;

public class DeleteIMMessage extends Message {
  private static final long serialVersionUID = -78718592595204518L;

  @Expose private ObjectId redId;
  @Expose private ObjectId blkId;

  public DeleteIMMessage(ObjectId r, ObjectId b) {
    super();
    redId = r;
    blkId = b;
  }

  public ObjectId getBlkId() {
    return blkId;
  }

  public ObjectId getRedId() {
    return redId;
  }
}
