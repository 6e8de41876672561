/*
 * Formats a bank card number field into four-digit groups separated by spaces while the user
 * types, and keeps the same text without spaces in the field's tag. The three callbacks share
 * state. beforeTextChanged records the old length and space count and clears the buffer.
 * onTextChanged copies the new text into the buffer and decides whether to reformat.
 * afterTextChanged respaces the buffer, sets the text and moves the cursor.
 */
package com.pelnerex.cash.ui.misc;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

public class BankCardTextWatcher implements TextWatcher {

    final CompleteProfileView profileView;
    int lastLength;
    int currentLength ;
    boolean needsFormat;
    int cursorPosition ;
    private char[] chars;
    private StringBuffer buffer;
    /**
     * Holds the number of spaces in the text before the current edit; the locals of the same name
     * in the other callbacks count the text after it.
     */
    int spaceCount;

    public BankCardTextWatcher(CompleteProfileView profileView){
        this.profileView = profileView;
        lastLength = 0;
        currentLength = 0;
        needsFormat = false;
        cursorPosition = 0;
        buffer = new StringBuffer();
        spaceCount = 0;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentLength = s.length();
        String subString = s.toString();
        int spaceCount = 0;
        for (int i = 0; i < currentLength; i++) {
            if(s.charAt(i) == ' '){
                spaceCount ++;
            }
        }
        // Caps the copied text at 19 characters plus the number of spaces; when every space lies
        // in that prefix, this keeps 19 non-space characters.
        if(currentLength > spaceCount + 19){
            subString = s.subSequence(0,spaceCount + 19).toString();
        }
        buffer.append(subString);
        // setText in afterTextChanged re-enters these callbacks while needsFormat is still true,
        // so this else branch clears it and the nested pass only updates the tag.
        if(currentLength != lastLength && currentLength >3 && !needsFormat){
            needsFormat = true;
        }else {
            needsFormat = false;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastLength = s.length();
        if (buffer.length() > 0 )
            buffer.delete(0,buffer.length());
        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if(s.charAt(i)== ' '){
                spaceCount ++;
            }
        }
    }



    @Override
    public void afterTextChanged(Editable s) {
        if(needsFormat){
            cursorPosition = profileView.bankCodeView.getSelectionEnd();
            for (int j = 0; j < buffer.length();) {
                if(buffer.charAt(j) == ' '){
                    buffer = buffer.deleteCharAt(j);
                }else {
                    ++j;
                }

            }
            int spaceCount = 0;
            for (int j = 0; j < buffer.length(); j++) {
                if(j == 4 || j == 9 || j == 14 || j == 19){
                    buffer.insert(j,' ');
                    spaceCount++;
                }
            }
            // Example: typing a fifth digit after "1234" gives buffer "12345", which gets a space
            // at index 4. spaceCount is then 1 against 0 before, so the cursor moves from 5 to 6,
            // past the new space.
            if(spaceCount > this.spaceCount){
                cursorPosition += (spaceCount - this.spaceCount);
            }
            chars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), chars, 0);
            String str = buffer.toString();
            if(cursorPosition > str.length()){
                cursorPosition = str.length();
            }else if(cursorPosition < 0){
                cursorPosition = 0;
            }
            profileView.bankCodeView.setText(str);
            String target = str.replace(" ","");
            profileView.bankCodeView.setTag(target);
            Selection.setSelection(profileView.bankCodeView.getText(),cursorPosition);
            needsFormat = false;
        } else {
            profileView.bankCodeView.setTag(s.toString().replace(" ",""));
        }

    }



}
