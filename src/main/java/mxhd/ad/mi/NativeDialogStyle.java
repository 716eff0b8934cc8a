package mxhd.ad.mi;

/**
 * leftStyle uses native_msg_dialog, TitleStyle uses native_msg_dialog2 with a title.
 */
public enum NativeDialogStyle {
    leftStyle,
    TitleStyle
}
