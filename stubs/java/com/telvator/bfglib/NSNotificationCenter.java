// Stand-in for the Big Fish Games SDK's notification center, which no registry serves.
package com.telvator.bfglib;

import java.util.ArrayList;
import java.util.List;

public class NSNotificationCenter {
  private static NSNotificationCenter _defaultCenter;
  // Each entry is {observer, selector, name}.
  private final List<Object[]> _observers = new ArrayList<>();

  public static void initialize() {
    if (_defaultCenter == null) {
      _defaultCenter = new NSNotificationCenter();
    }
  }

  public static NSNotificationCenter defaultCenter() {
    return _defaultCenter;
  }

  public void addObserver(Object observer, String selector, String name, Object object) {
    _observers.add(new Object[] {observer, selector, name});
  }

  // Calls, on each observer added for the notification's name, its public method named by the selector.
  public void postNotification(NSNotification notification) {
    for (Object[] observer : _observers) {
      if (observer[2].equals(notification.getName())) {
        try {
          observer[0].getClass().getMethod((String) observer[1], NSNotification.class).invoke(observer[0], notification);
        } catch (ReflectiveOperationException ex) {
          throw new IllegalStateException(ex);
        }
      }
    }
  }
}
