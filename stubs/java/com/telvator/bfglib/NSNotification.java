// Stand-in for the Big Fish Games SDK's notification, which no registry serves.
package com.telvator.bfglib;

public class NSNotification {
  private final String _name;
  private final Object _object;

  public NSNotification(String name, Object object) {
    _name = name;
    _object = object;
  }

  public String getName() {
    return _name;
  }

  public Object getObject() {
    return _object;
  }
}
