// Stand-in for the top.defaults colorpicker library's ColorObserver: told of each colour the
// picker takes, and whether the user picked it.
package top.defaults.colorpicker;

public interface ColorObserver {
    void onColor(int color, boolean fromUser);
}
