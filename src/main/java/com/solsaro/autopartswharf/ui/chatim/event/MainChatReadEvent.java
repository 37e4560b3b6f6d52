/*
 * Empty marker class with no fields or methods, so instances carry no data.
 */
package com.solsaro.autopartswharf.ui.chatim.event;

public class MainChatReadEvent {
}
