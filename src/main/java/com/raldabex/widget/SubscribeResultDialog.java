/*
 * A two-button result dialog for subscribe, unsubscribe and booking outcomes, chosen by an integer
 * type. newInstance stores the type in the fragment's arguments, onCreate reads it back, and
 * onViewCreated fills the title, body and button labels for types 1 to 4. The left button only
 * closes the dialog; the right button reports the type to the host and then closes. The host must
 * implement ResultClickListener, which onAttach enforces.
 */
package com.raldabex.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class SubscribeResultDialog extends DialogFragment{
    private int dialogType;
    private ResultClickListener listener;

    public SubscribeResultDialog() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Passing the type through setArguments lets it survive fragment recreation, where the
     * framework uses the no-argument constructor.
     */
    public static SubscribeResultDialog newInstance(int dialogType) {
        Bundle bundle=new Bundle();
        bundle.putInt("dialogType",dialogType);
        SubscribeResultDialog dialog =new SubscribeResultDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement ResultClickListener throws, so the
        // listener is non-null once attachment succeeds.
        if (context instanceof ResultClickListener){
            listener= (ResultClickListener) context;
        }else {
            throw new RuntimeException("you should instance OnDialogRightClick");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstance having set the arguments; a dialog made with the bare constructor
        // has none, and getArguments() returns null here.
        dialogType=getArguments().getInt("dialogType");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_booked_result,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removes the window title and makes the window background transparent, so only the
        // inflated layout's own styling shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        final TextView titleTextView =(TextView) view.findViewById(R.id.title);
        TextView contentTextView=(TextView) view.findViewById(R.id.content);
        final TextView leftTextView=(TextView) view.findViewById(R.id.left_tv);
        TextView rightTextView=(TextView) view.findViewById(R.id.right_tv);
        // The default left label; types 3 and 4 replace it further down.
        leftTextView.setText("关闭");
        leftTextView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rightTextView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Passes the stored type and a null object to the host, then dismisses. The host
                // tells the cases apart only by the type.
                listener.onResultClick(dialogType,null);
                dismiss();
            }
        });
        // Types 1 and 2 keep the default left label and differ in body, title and right label.
        // Types 3 and 4 share the title and both labels and differ only in the body text. Any
        // other type leaves the title, body and right label as the layout defines them.
        if (dialogType==1){
            contentTextView.setText("订阅成功后，你会收到以下信息：\n" +
                    "• 最新礼包信息 \n" +
                    "• 最新卡券信息\n" +
                    "• 游戏开服开测信息\n" +
                    "• 最新游戏攻略");
            titleTextView.setText("订阅成功");
            rightTextView.setText("不再提示");
        }else if (dialogType==2){
            contentTextView.setText("取消订阅后，你将不会收到以下信息：\n" +
                    "• 最新礼包信息 \n" +
                    "• 最新卡券信息\n" +
                    "• 游戏开服开测信息\n" +
                    "• 最新游戏攻略");
            titleTextView.setText("取消订阅");
            rightTextView.setText("取消订阅");
        }else if (dialogType==3){
            contentTextView.setText("系统已为您开启Wi-Fi自动下载游戏");
            titleTextView.setText("预约成功");
            rightTextView.setText("不再提示");
            leftTextView.setText("知道了");
        }else if (dialogType==4){
            contentTextView.setText("礼包已发送至您的手机账号，\n" +
                    "开测后尽情享用,\n系统已为您开启Wi-Fi自动下载游戏");
            titleTextView.setText("预约成功");
            rightTextView.setText("不再提示");
            leftTextView.setText("知道了");
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    public interface ResultClickListener {
        void onResultClick(int type, Object object);
    }
}
