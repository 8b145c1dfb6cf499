/*
 * Message holding a collection of users. The setter accepts only a List, the getter returns it as
 * a Collection, and the field is null until set.
 */
package com.valrolor.commonpac.messages.talk;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.messages.Message;

import java.util.Collection;
import java.util.List;

public class RefreshPeopleMessage extends Message {
  private static final long serialVersionUID = -4778687253919866898L;

  @Expose private Collection<User> usrs;

  public Collection<User> getUsrs() {
    return usrs;
  }

  public void setUsrs(List<User> usrs) {
    this.usrs = usrs;
  }

}
