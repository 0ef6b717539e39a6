/*
 * Animates a ten-digit counter shown as one recycler item per digit. updateTarget posts a message
 * holding the target and the current value to a main-thread handler. Each handled message reposts
 * itself with a delay and advances currentValue by one step, until the value reaches the target.
 * advanceBy writes the new value's digits into the right end of the digits array and notifies only
 * the slots that changed.
 */
package com.raldabex.module.recommend.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldabex.R;

public class NumberCounterAdapter extends RecyclerView.Adapter<NumberCounterAdapter.DigitHolder> {

    /**
     * Only grows: a target at or below it makes the handler do nothing.
     */
    private int currentValue = 0;
    /**
     * Ten slots that start as zeros; values are right-aligned, so the leading slots keep their
     * zeros.
     */
    private char[] digits = "0000000000".toCharArray();
    Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 100) {
                int target = msg.arg1;
                int start = msg.arg2;
                int diff = target - start;
                if (currentValue < target) {
                    // Spreads small counts over about 2000 ms. For diff 500 each step waits 4 ms.
                    // For a diff above 2000, integer division gives 0, so the 1 ms floor applies.
                    long delay = Math.max(2000 / diff, 1);
                    // Reposting before advancing keeps the chain alive; the message after the last
                    // step finds currentValue equal to target and stops.
                    handler.sendMessageDelayed(handler.obtainMessage(100, target, start), delay);
                    int advanceStep = 1;
                    if (diff > 2000) {
                        // Large jumps take bigger steps: diff 5000 gives (5000/2000)*60 = 120 per
                        // message.
                        advanceStep = (diff / 2000) * 60;
                    }
                    if (currentValue + advanceStep > target) {
                        // Clamps the last step so the counter lands exactly on target: at 4950
                        // with target 5000 and step 120, the step becomes 50.
                        advanceStep = target - currentValue;
                    }
                    advanceBy(advanceStep);
                }
            } else {
                return false;
            }
            return true;
        }
    });

    public NumberCounterAdapter() {
    }

    public void updateTarget(int target) {
        Message message = handler.obtainMessage(100, target, currentValue);
        handler.sendMessage(message);
    }

    private void advanceBy(int step) {
        currentValue += step;
        String value = String.valueOf(currentValue);
        int len = value.length();
        for (int i = len; i > 0; i--) {
            // i counts down from the value's length, so the characters are read left to right and
            // matched to the last len slots. For 57, '5' goes to slot 8 and '7' to slot 9.
            char c = value.charAt(value.length() - i);
            if (digits[digits.length - i] != c) {
                digits[digits.length - i] = c;
                // Only changed slots are notified, so unchanged digits are not rebound.
                notifyItemChanged(digits.length - i);
            }
        }
    }

    @Override
    public DigitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(DigitHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return digits.length;
    }

    public DigitHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_number, parent, false);

        return new DigitHolder(view);
    }

    public void bindHolder(DigitHolder holder, final int position) {
        holder.setDigit(digits[position]);
    }

    static class DigitHolder extends RecyclerView.ViewHolder {
        private final TextView digitView;

        public DigitHolder(View itemView) {
            super(itemView);
            digitView = (TextView) itemView.findViewById(R.id.text);
        }

        public void setDigit(char c) {
            digitView.setText(c + "");
        }
    }
}
