/*
 * An EditText that keeps typed input in the shape of a decimal amount with at most two digits
 * after the point. onTextChanged trims extra decimals, puts 0 before a lone point, and drops
 * digits that follow a leading zero. afterTextChanged cuts the text at the last point when more
 * than one point is present. Each setText fires the watcher again, so corrections repeat until the
 * text passes every check. Any exception clears the field.
 */
package com.velvolor.app.youcun.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class MyEditView  extends AppCompatEditText {



    public MyEditView(Context context) {
        super(context);
        initTextWatcher();
    }

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextWatcher();
    }

    public MyEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTextWatcher();
    }


    private void initTextWatcher(){
        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                try {
                    if (s.toString().contains(".")) {// 是否含有小数点
                        // Example: 12.345 has its point at index 2 and three digits after it, so
                        // it is cut at index 5, giving 12.34.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {// 如果有，小数点后是否超过两位
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            setText(s);
                            setSelection(s.length());
                        }
                    }

                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        setText(s);
                        setSelection(2);
                    }

                    // A leading zero may only be followed by a point: 05 becomes 0, while 0.5
                    // stays as it is.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            setText(s.subSequence(0, 1));
                            setSelection(1);
                            return;
                        }
                    }
                }catch (Exception e){
                    setText("");
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                try{
                    if (s.toString().contains(".")) {
                        if(countOccurrences(s.toString(),".")>1){
                            // Example: 1.2.3 holds two points, so it is cut before the last one,
                            // giving 1.2.
                            int index = s.toString().lastIndexOf(".");
                            CharSequence trimmed = s.toString().subSequence(0, index);
                            setText(trimmed);
                            setSelection(trimmed.length());
                        }
                    }
                }catch (Exception e){
                    setText("");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Counts matches that do not overlap by skipping past each hit: ("1.2.3", ".") returns 2.
     */
    public int countOccurrences(String input, String toCount) {
        int count = 0;
        int index = 0;
        while ((index = input.indexOf(toCount, index)) != -1) {
            count++;
            index += toCount.length();
        }
        return count;
    }

}
