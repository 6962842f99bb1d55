// Stand-in for Hyphenate SDK (com.hyphenate.chat.EMMessageBody): the content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
