/*
 * Fills a game's brief tab with screenshots, the introduction text, consult and feedback buttons,
 * and a four-column grid of related games. The game detail object is read from the "resBean"
 * argument or saved state and written back on save. Views are looked up in onCreateView and bound
 * in onViewCreated through bindData. Tapping a related game opens that game's detail page.
 */
package com.raldabex.module.details;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.details.adapter.ImageListAdapter;
import com.raldabex.module.details.data.bean.GameDetailsRes;
import com.raldabex.module.my.FeedbackActivity;
import com.raldabex.util.ActivityNavigator;

import java.util.List;

public class GameBriefFragment extends Fragment {

    private GameDetailsRes gameDetails;
    private TextView introTextView;
    private RecyclerView screenshotList;
    private RecyclerView aboutGamesList;
    private View consultButton;
    private View feedbackButton;


    public GameBriefFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, so gameDetails survives them without
        // a new onCreate; the saved-state branch below covers re-creation.
        setRetainInstance(true);

        if (savedInstanceState == null) {
            gameDetails = (GameDetailsRes) getArguments().getSerializable("resBean");
        } else {
            gameDetails = (GameDetailsRes) savedInstanceState.getSerializable("resBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_detail_brief_view, container, false);
        introTextView = (TextView) view.findViewById(R.id.game_detail_brief_tv);


        screenshotList = (RecyclerView) view.findViewById(R.id.game_detail_brief_hs);

        aboutGamesList = (RecyclerView) view.findViewById(R.id.game_detail_brief_rv);

        consultButton = view.findViewById(R.id.game_detail_brief_consult);
        feedbackButton = view.findViewById(R.id.game_detail_brief_feedback);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("resBean", gameDetails);
    }

    @SuppressWarnings("unchecked")
    private void bindData() {
        // Without game details nothing is bound, and the buttons get no listeners.
        if (gameDetails != null) {
            // The activity is captured once here and used by every listener and by the adapter
            // below, including for inflation.
            final Context activity = getActivity();
            //screenshot
            ImageListAdapter imageListAdapter = new ImageListAdapter(activity);

            screenshotList.setAdapter(imageListAdapter);

            // The adapter is attached to the list before it receives the screenshot list.
            imageListAdapter.addAll(gameDetails.getScreenPics());

            //intro
            introTextView.setText(gameDetails.getIntroduce());

            // One listener serves both buttons and branches on the clicked view's id.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.game_detail_brief_consult) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1"));
                        activity.startActivity(intent);
                    } else if (v.getId() == R.id.game_detail_brief_feedback) {
                        Intent intent = new Intent(activity, FeedbackActivity.class);
                        // The id comes from the static GameDetailsActivity.gameId, not from
                        // gameDetails.
                        intent.putExtra("gameGroupId", GameDetailsActivity.gameId); //当前游戏的id
                        activity.startActivity(intent);
                    }
                }
            };
            consultButton.setOnClickListener(onClickListener);
            feedbackButton.setOnClickListener(onClickListener);

            //about games
            RecyclerView recyclerView = aboutGamesList;
            // With four columns, 6 related games fill one full row and two cells of a second.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            recyclerView.setAdapter(new RecyclerView.Adapter() {

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Each row is inflated with data binding, and the holder keeps that binding so
                    // onBindViewHolder can set the game on it.
                    ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_about_game, parent, false);
                    return new AboutGameViewHolder(binding);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    AboutGameViewHolder aboutGamesViewHolder = (AboutGameViewHolder) holder;
                    // Called only for positions below getItemCount, which is 0 when the list is
                    // null, so get never runs on a null list.
                    final GameBaseInfo gameBaseInfo = gameDetails.getAboutGames().get(position);
                    // gameBaseInfo is final so the click listener below can open that row's game.
                    aboutGamesViewHolder.binding.setVariable(26, gameBaseInfo);
                    aboutGamesViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityNavigator.openGameDetails(gameBaseInfo.getGameGroupId(), activity);
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    List<GameBaseInfo> games = gameDetails.getAboutGames();
                    return games == null ? 0 : games.size();
                }

                class AboutGameViewHolder extends RecyclerView.ViewHolder {
                    ViewDataBinding binding;

                    public AboutGameViewHolder(ViewDataBinding binding) {
                        super(binding.getRoot());
                        this.binding = binding;
                    }
                }
            });
        }
    }
}
