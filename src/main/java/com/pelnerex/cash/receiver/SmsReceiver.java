/*
 * Fills in an SMS verification code automatically. The parts of a multipart message are joined
 * into one text before matching, so a code split across parts is still found. The match is posted
 * to the Handler with the caller's what as the message type and the code string as obj.
 */
package com.pelnerex.cash.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an incoming SMS and sends the first run of 4 to 6 digits (the verification code) to the
 * handler as a Message whose what is the one that screen's handler waits for.
 */
public class SmsReceiver extends BroadcastReceiver {
    /**
     * The lookarounds reject digit runs inside longer numbers. In "code 12345678" nothing matches,
     * while "code 4821, valid 5 min" gives 4821.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private final Handler handler;
    private final int what;

    public SmsReceiver(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            if (message != null) {
                body.append(message.getMessageBody());
            }
        }
        Matcher matcher = CODE.matcher(body);
        if (matcher.find()) {
            handler.obtainMessage(what, matcher.group()).sendToTarget();
        }
    }
}
