/*
 * Message naming two users, red and black, as fields exposed to Gson. The constructor stores each
 * user after passing it through LightUser.getLightUser, while the setters store users unchanged.
 * The id getters return null when that side's user is null.
 */
package com.valrolor.commonpac.messages.talk;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.LightUser;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.messages.Message;

import org.bson.types.ObjectId;

public class CreateIMMessage extends Message {
  private static final long serialVersionUID = 5991118949612282755L;

  @Expose private User red;
  @Expose private User black;

  public CreateIMMessage(User r, User b) {
    super();
    red = LightUser.getLightUser(r);
    black = LightUser.getLightUser(b);
  }

  public User getBlack() {
    return black;
  }

  public ObjectId getBlackId() {
    return (black == null) ? null : black.getId();
  }

  public User getRed() {
    return red;
  }

  public ObjectId getRedId() {
    return (red == null) ? null : red.getId();
  }

  public void setBlack(User black) {
    this.black = black;
  }

  public void setRed(User red) {
    this.red = red;
  }
}
