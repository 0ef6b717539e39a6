/*
 * Lays out the customer service home page as a single RecyclerView list with four kinds of row: a
 * header row at position 0, one row per question, a single exchange row, then one row per service
 * type. getItemViewType and onBindViewHolder rely on the same position arithmetic. Under a
 * GridLayoutManager, the span lookup gives every row up to and including the exchange row two
 * spans and each type row one span. Tapping a question opens its detail, tapping a type opens
 * CustomerQuestionActivity with that type's id, and tapping the header starts a rotation and then
 * calls the caller's listener.
 */
package com.raldabex.module.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.module.my.CustomerQuestionActivity;
import com.raldabex.module.my.data.bean.ServiceQuestion;
import com.raldabex.module.my.data.bean.ServiceType;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.widget.GridDividerDecoration;

import java.util.List;

/**
 * 客服主页适配器
 */

public class HomeServiceAdapter extends RecyclerView.Adapter {

    private final GridDividerDecoration itemDecoration;
    private List<ServiceQuestion> questions;
    private List<ServiceType> serviceTypes;

    private View.OnClickListener moreClickListener;

    private Context context;

    /**
     * Null lists become empty lists, so the counts and index arithmetic below never meet null;
     * with no questions and no types the list still holds the header and exchange rows.
     */
    public HomeServiceAdapter(Context context, View.OnClickListener moreClickListener, List<ServiceQuestion> questions, List<ServiceType> serviceTypes) {
        this.context = context;
        this.questions = questions != null ? questions : java.util.Collections.<ServiceQuestion>emptyList();
        this.serviceTypes = serviceTypes != null ? serviceTypes : java.util.Collections.<ServiceType>emptyList();
        this.moreClickListener = moreClickListener;

        itemDecoration = new GridDividerDecoration(context);
    }

    /**
     * Example with 3 questions: positions 0 to 4 (header, questions, exchange) return 2, and
     * positions from 5 on return 1. The lookup is installed only when the layout manager is a
     * GridLayoutManager.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return position < (questions.size() + 2) ? 2 : 1;
        }
    };

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeItemDecoration(itemDecoration);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The same decoration instance is removed again on detach.
        recyclerView.addItemDecoration(itemDecoration);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(spanSizeLookup);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 1 is the header, 2 the exchange row and 3 a service type; type 0 falls through to a
        // question row.
        if (viewType == 1) {
            return new GuessViewHolder(inflater.inflate(R.layout.item_service_guess_you, parent, false));
        } else if (viewType == 2) {
            return new ExchangeViewHolder(inflater.inflate(R.layout.item_service_exchange, parent, false));
        } else if (viewType == 3) {
            return new TypeViewHolder(inflater.inflate(R.layout.item_service_type, parent, false));
        }
        return new QuestionViewHolder(inflater.inflate(R.layout.item_service_question, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Example with 3 questions: position 6 maps to serviceTypes index 6 - 2 - 3 = 1.
        if (holder instanceof TypeViewHolder) {
            final ServiceType serviceType = serviceTypes.get(position - 2 - questions.size());
            // The cast requires the root of item_service_type to be a TextView.
            TextView textView = (TextView) holder.itemView;
            textView.setText(serviceType.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //带着openID，进入具体服务页面
                    Intent intent = new Intent(context, CustomerQuestionActivity.class);
                    intent.putExtra("openID", serviceType.getId());
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof QuestionViewHolder) {
            // Questions start at position 1 because position 0 is the header.
            final ServiceQuestion question = questions.get(position - 1);
            TextView textView = (TextView) holder.itemView;
            textView.setText(question.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openQuestionDetail(v.getContext(), question);
                }
            });
        } else if (holder instanceof GuessViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the rotation first, then forwards the tap to the listener passed to
                    // the constructor.
                    GuessViewHolder guessViewHolder = (GuessViewHolder) holder;
                    guessViewHolder.startAnimation();
                    moreClickListener.onClick(v);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 questions and 4 types (9 rows): position 0 gives 1, positions 1 to 3 give
        // 0, position 4 gives 2, and positions 5 to 8 give 3.
        if (position == 0) {
            return 1;
        } else if (position <= questions.size()) {
            return 0;
        } else if (position == (questions.size() + 1)) {
            return 2;
        } else if (position > (questions.size() + 1)) {
            return 3;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Two fixed rows, the header and the exchange row, plus one row per question and one per
        // type.
        return questions.size() + serviceTypes.size() + 2;
    }

    private static class QuestionViewHolder extends RecyclerView.ViewHolder {
        private QuestionViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class TypeViewHolder extends RecyclerView.ViewHolder {
        private TypeViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class GuessViewHolder extends RecyclerView.ViewHolder {

        private final View animatedView;

        private GuessViewHolder(View itemView) {
            super(itemView);

            // Finds the view to rotate once, at creation, so every tap reuses it.
            animatedView = itemView.findViewById(R.id.customer_service_exchange);
        }

        private void startAnimation() {
            Animation rotateAnim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.rotate_infinite_ani);
            animatedView.startAnimation(rotateAnim);
        }
    }

    /**
     * onBindViewHolder has no branch for this holder, so the exchange row shows its layout exactly
     * as inflated.
     */
    private static class ExchangeViewHolder extends RecyclerView.ViewHolder {

        private ExchangeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
