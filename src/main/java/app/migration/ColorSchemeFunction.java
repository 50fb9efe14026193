/*
 * Migration step that fills fifteen color fields on each object it is given, using three colors
 * fixed at construction. mColorDisplay, mColorButtons and mColorBodyText get -1. mColorBody and
 * mColorButtonsText get the body color. The nine log fields share the log color, and
 * mColorParameterText gets the parameter color.
 */
package app.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class ColorSchemeFunction implements RealmObjectSchema.Function {

  public final int bodyColor;
  public final int logColor;
  public final int parameterColor;

  /**
   * The caller resolves the colors, so apply does no resource lookups; TrinketMigration adds all
   * fifteen fields before applying this.
   */
  public ColorSchemeFunction(int bodyColor, int logColor, int parameterColor) {
    this.bodyColor = bodyColor;
    this.logColor = logColor;
    this.parameterColor = parameterColor;
  }

  @Override
  public void apply(DynamicRealmObject obj) {
    obj.setInt("mColorDisplay", -1);
    obj.setInt("mColorBody", bodyColor);
    obj.setInt("mColorButtons", -1);
    obj.setInt("mColorLogIncomingUnread", logColor);
    obj.setInt("mColorLogIncomingRead", logColor);
    obj.setInt("mColorLogSendingCommand", logColor);
    obj.setInt("mColorLogSentCommand", logColor);
    obj.setInt("mColorLogDeliveredCommand", logColor);
    obj.setInt("mColorLogDtmfCommand", logColor);
    obj.setInt("mColorLogOutgoingCall", logColor);
    obj.setInt("mColorLogUnreadError", logColor);
    obj.setInt("mColorLogReadError", logColor);
    obj.setInt("mColorBodyText", -1);
    obj.setInt("mColorButtonsText", bodyColor);
    obj.setInt("mColorParameterText", parameterColor);
  }
}
