/*
 * Fetches a list of games for the current user from the repository's getUnsupportedChargeGames and
 * shows it as rows. The request runs on an io thread, and its result arrives on the main thread,
 * where it is wrapped in an adapter and stored in the layout binding. Each row binds one game
 * through its own item binding. Requests are held in a subscription set that is created in
 * onCreate and cancelled in onDestroy.
 */
package com.raldabex.module.my;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.raldabex.R;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.my.data.MyDataRepository;
import com.raldabex.module.my.data.bean.NotSupportChargeGame;
import com.raldabex.util.CommonUtil;

import java.util.ArrayList;

public class NotSupportChargeFragment extends Fragment {

    private rx.subscriptions.CompositeSubscription subscriptions;
    private ViewDataBinding binding;

    public static NotSupportChargeFragment newInstance() {
        NotSupportChargeFragment fragment = new NotSupportChargeFragment();
        // An empty Bundle, so getArguments does not return null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onActivityCreated adds the first request to it.
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=DataBindingUtil.inflate(inflater, R.layout.fragment_not_charge_game,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView backView = (ImageView) view.findViewById(R.id.title_toolbar_back);
        backView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Back pops the fragment manager's back stack rather than finishing the activity.
                getFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each call issues a new request, since nothing caches the earlier result.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions!=null) {
            // Cancels any pending request so a late result is not bound after the fragment is
            // gone.
            subscriptions.unsubscribe();
        }
    }

    private void loadData() {
        // Completion is ignored. A failed request leaves the screen without a list and shows a
        // short message.
        subscriptions.add(MyDataRepository.getInstance(getContext()).getUnsupportedChargeGames(CommonUtil.getUid(getContext()))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber(){

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getContext(), "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object notCharge) {
                        // The raw subscriber receives Object, so each item is cast to
                        // NotSupportChargeGame; any other type would throw ClassCastException
                        // here.
                        bindGames((NotSupportChargeGame) notCharge);
                    }

                    public void bindGames(NotSupportChargeGame games) {
                        // A new adapter is built for each result and is set into the binding in
                        // place of any earlier one.
                        NotSupportChargeAdapter adapter=new NotSupportChargeAdapter(getContext(),games.getList());
                        binding.setVariable(1,adapter);
                    }
                }));
    }

    class GameViewHolder extends RecyclerView.ViewHolder {

        /**
         * The row's own binding, separate from the fragment's binding field, which it shadows.
         */
        private final ViewDataBinding binding;

        public GameViewHolder(ViewDataBinding itemBinding) {
            super(itemBinding.getRoot());
            binding=itemBinding;
        }

        public void bind(GameBaseInfo game) {
            binding.setVariable(21,game);
        }

    }

    /**
     * Holds the caller's list by reference; a null list shows no rows.
     */
    class NotSupportChargeAdapter extends RecyclerView.Adapter<GameViewHolder> {

        private final LayoutInflater inflater;
        private final ArrayList<GameBaseInfo> games;

        public NotSupportChargeAdapter(Context context,ArrayList<GameBaseInfo> games) {
            inflater=LayoutInflater.from(context);
            this.games=games;
        }

        @Override
        public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createGameViewHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(GameViewHolder holder, int position) {
            bindGameViewHolder(holder,position);
        }

        public GameViewHolder createGameViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout, so viewType is not used.
            ViewDataBinding b=DataBindingUtil.inflate(inflater, R.layout.item_not_support_charge_game,parent,false);
            return new GameViewHolder(b);
        }

        public void bindGameViewHolder(GameViewHolder holder, int position) {
            // Positions come from getItemCount, so they stay within the list.
            holder.bind(games.get(position));
        }

        @Override
        public int getItemCount() {
            return games == null ? 0 : games.size();
        }
    }
}
