/*
 * Renders a user-profile screen from a single shared UserInfo field and routes taps on its rows to
 * other activities. initData fetches the two view models and subscribes to a DeviceInfo bus. Each
 * bus value replaces userInfo only when it differs, then refreshUserInfo fills the header either
 * from the user or with logged-out defaults. onClick reads the same field to send taps either to
 * the target activity or to the SMS login screen. onResume starts a pulsing scale animation on the
 * member button, which onPause pauses and onDestroyView cancels. onMyInfoLoaded toggles the
 * unread-message dot.
 */
package app.mine;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lordalio.makapiao.R;
import com.lordalio.makapiao.mvvm.model.bean.UserInfo;
import com.lordalio.makapiao.mvvm.model.bean.message.MyInfo;
import com.lordalio.makapiao.mvvm.view.activity.FeedbackActivity;
import com.lordalio.makapiao.mvvm.view.activity.LoginSmsActivity;
import com.lordalio.makapiao.mvvm.view.activity.MessageActivity;
import com.lordalio.makapiao.mvvm.view.activity.ServiceChatActivity;
import com.lordalio.makapiao.mvvm.view.activity.SetUpActivity;
import com.lordalio.makapiao.mvvm.view.activity.SetUpEditActivity;
import com.lordalio.makapiao.mvvm.view.activity.TeenagerActivity;
import com.lordalio.makapiao.mvvm.view.activity.VipActivityV3;
import com.lordalio.makapiao.mvvm.view.activity.WalletActivity;
import com.lordalio.makapiao.mvvm.view.activity.WelfareActivity;
import com.shulin.tools.bean.Bean;
import com.shulin.tools.widget.nestedscrolling.SpringLayout;

import kotlin.jvm.internal.Intrinsics;

import app.main.module.mvvm.viewmodel.HomeViewModel;
import app.main.module.mvvm.viewmodel.UserViewModel;
import app.main.module.mvvm.contract.HomeViewModelState;
import app.main.module.mvvm.contract.MineView;
import app.main.module.mvvm.contract.MineViewModel;
import app.main.module.mvvm.contract.UserInfoCallback;
import app.main.module.mvvm.view.util.StringResources;
import app.main.module.event.DeviceInfo;
import app.main.module.databinding.FragmentMyV2Binding;
import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;
import app.base.ui.fragment.BaseFragment;
import app.base.ui.fragment.ViewModelUtils;
import app.base.ui.router.Router;

/**
 * Acts as both the click listener for every row registered in initListeners and the callback
 * target for user and info loads.
 */
public final class MineFragment extends BaseFragment<FragmentMyV2Binding> implements MineView, UserInfoCallback {


    /**
     * Assigned in initData; onResume and refreshOnVisible call it only when userInfo is non-null,
     * which can only happen after initData has run.
     */
    public HomeViewModelState homeViewModel;
    /**
     * Null means logged out; every branch in refreshUserInfo and the gated cases in onClick depend
     * on this.
     */
    public UserInfo userInfo;
    /**
     * Replaced by a new set on every onResume, so onPause and onDestroyView act on the most recent
     * one.
     */
    public AnimatorSet animatorSet;
    /**
     * Typed as the MineViewModel contract but filled with a UserViewModel instance; the
     * pull-to-refresh handler calls it.
     */
    public MineViewModel viewModel;

    @Override
    public void onResume() {
        super.onResume();
        TextView view = getBinding().tvMyVip3;
        // One full 1 → 0.8 → 1 cycle lasts 3000 ms on each axis.
        long time = 3 * 1000;
        AnimatorSet scaleAnimator = new AnimatorSet();

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f).setDuration(time);
        scaleXAnim.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnim.setRepeatMode(ObjectAnimator.INFINITE);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f).setDuration(time);
        scaleYAnim.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnim.setRepeatMode(ObjectAnimator.INFINITE);
        // X and Y run together with equal durations and keyframes, so the button shrinks and grows
        // uniformly rather than stretching.
        scaleAnimator.playTogether(scaleXAnim, scaleYAnim);
        animatorSet = scaleAnimator;
        animatorSet.start();
        // A logged-out user has nothing to reload, so returning to the screen only refreshes when
        // a user is present.
        if (userInfo != null) {
            homeViewModel.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Copied to a local so the null check and the pause act on the same reference.
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            animatorSet.pause();
        }
    }

    @Override
    public FragmentMyV2Binding createBinding() {
        // The binding is inflated from the fragment's own inflater, without a parent container.
        return FragmentMyV2Binding.inflate(getLayoutInflater());
    }


    @Override
    public void refreshOnVisible(boolean isVisibleToUser) {
        // Only when the flag is false and a user is present does this trigger
        // homeViewModel.refresh; a true flag does nothing here.
        if (!isVisibleToUser && userInfo != null) {
            homeViewModel.refresh();
        }
    }

    @Override
    public void initData() {
        // Both view models must exist before any lifecycle callback that refreshes them, which is
        // why they are fetched here first.
        viewModel = ViewModelUtils.get(this, UserViewModel.class);
        homeViewModel = ViewModelUtils.get(this, HomeViewModel.class);

        // The bus is observed with this fragment as lifecycle owner, so updates arrive only while
        // the fragment is at least started.
        DeviceInfo.INSTANCE.getBus().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The cast assumes the bus only carries Bean<UserInfo>; any other payload type
                // would throw here.
                Bean<UserInfo> userInfoBean = (Bean<UserInfo>) o;
                // Intrinsics.areEqual is null-safe equals, so an identical repeat emission skips
                // the redraw, while a change to or from null triggers it.
                if (!Intrinsics.areEqual(userInfo, userInfoBean.getData())) {
                    userInfo = userInfoBean.getData();
                    refreshUserInfo();
                }

                // Runs on every emission, including repeats, so a logged-out state always hides
                // the unread dot even if the user did not change.
                if (userInfo == null) {
                    View it = getBinding().vUnread;
                    Intrinsics.checkNotNullExpressionValue(it, "mBinding.vUnread");
                    it.setVisibility(View.GONE);
                }
            }
        });

        // Draws the initial state right away; before any bus emission userInfo is null, so the
        // logged-out defaults appear.
        refreshUserInfo();
    }


    /**
     * Uses two independent if-blocks rather than if/else; exactly one runs because userInfo is not
     * reassigned inside them.
     */
    public final void refreshUserInfo() {
        if (userInfo != null) {
            // the default avatar is shown while loading and when logged out
            ImageRequest request = ImageLoader.with(requireContext()).load(userInfo.getThumb());
            request.placeholder = R.mipmap.ic_default_avatar;
            request.into(getBinding().ivAvatar);

            TextView it = getBinding().tvNickName;
            Intrinsics.checkNotNullExpressionValue(it, "mBinding.tvNickName");
            it.setText(userInfo.getUsername());

            String uidText = "ID:" + userInfo.getIdnumber();
            TextView it1 = getBinding().tvUid;
            Intrinsics.checkNotNullExpressionValue(it1, "mBinding.tvUid");
            it1.setText(uidText);

            TextView it2 = getBinding().tvUid;
            Intrinsics.checkNotNullExpressionValue(it2, "mBinding.tvUid");
            it2.setVisibility(View.VISIBLE);

            String expireAt = userInfo.getVipetime();
            // Member treatment needs isvip above 1 and not 9. Example: isvip 3 takes this branch,
            // while 1, 0 or 9 fall to the else branch.
            if (userInfo.getIsvip() > 1 && userInfo.getIsvip() != 9) {
                // Both null and empty expiry strings leave tvTips and tvMyVip3 as they were.
                if (expireAt != null && !Intrinsics.areEqual(expireAt, "")) {
                    TextView it3 = getBinding().tvTips;
                    Intrinsics.checkNotNullExpressionValue(it3, "mBinding.tvTips");
                    it3.setText("会员至：" + expireAt);
                    TextView it4 = getBinding().tvMyVip3;
                    Intrinsics.checkNotNullExpressionValue(it4, "mBinding.tvMyVip3");
                    String renewText = getString(R.string.renew_vip);
                    it4.setText(renewText != null ? StringResources.orDefault(renewText, "") : "");
                }

                // VIP levels 5 and 7 get their own nameplate image
                if (userInfo.getIsvip() == 5 || userInfo.getIsvip() == 7) {
                    // Any other qualifying level, for example 3, gets the regular nameplate.
                    getBinding().ivNameplateVip.setImageResource(R.mipmap.ic_nameplate_vip_high);
                } else {
                    getBinding().ivNameplateVip.setImageResource(R.mipmap.ic_nameplate_vip);
                }

                ImageView it5 = getBinding().ivNameplateVip;
                Intrinsics.checkNotNullExpressionValue(it5, "mBinding.ivNameplateVip");
                it5.setVisibility(View.VISIBLE);

            } else {
                // Non-members never show the nameplate; a non-empty expiry here is treated as a
                // lapsed membership rather than no membership.
                ImageView me = getBinding().ivNameplateVip;
                Intrinsics.checkNotNullExpressionValue(me, "mBinding.ivNameplateVip");
                me.setVisibility(View.GONE);

                if (expireAt != null && !Intrinsics.areEqual(expireAt, "")) {
                    TextView me2 = getBinding().tvTips;
                    Intrinsics.checkNotNullExpressionValue(me2, "mBinding.tvTips");
                    String expiredText = getString(R.string.vip_expired);
                    me2.setText(expiredText != null ? StringResources.orDefault(expiredText, "") : "");
                    TextView me3 = getBinding().tvMyVip3;
                    Intrinsics.checkNotNullExpressionValue(me3, "mBinding.tvMyVip3");
                    String renewText = getString(R.string.renew_vip);
                    me3.setText(renewText != null ? StringResources.orDefault(renewText, "") : "");
                } else {

                    // tvMyVip3 is not touched in this case, so it keeps whatever text it last had.
                    TextView me4 = getBinding().tvTips;
                    Intrinsics.checkNotNullExpressionValue(me4, "mBinding.tvTips");
                    String notVipText = getString(R.string.not_vip);
                    me4.setText(notVipText != null ? StringResources.orDefault(notVipText, "") : "");

                }

            }

            String signature = userInfo.getSign();
            // Only an exact empty string is swapped for the placeholder text; a null sign is
            // passed through to setText unchanged.
            if (Intrinsics.areEqual(signature, "")) {
                String emptySignature = getString(R.string.sign_empty);
                signature = emptySignature != null ? StringResources.orDefault(emptySignature, "") : "";
            }
            TextView me5 = getBinding().tvProfile;
            Intrinsics.checkNotNullExpressionValue(me5, "mBinding.tvProfile");
            me5.setText(signature);

            TextView me6 = getBinding().tvMyWalletCount;
            Intrinsics.checkNotNullExpressionValue(me6, "mBinding.tvMyWalletCount");
            // The score is shown as its plain decimal string with no formatting.
            me6.setText(String.valueOf(userInfo.getScore()));

            TextView me7 = getBinding().tvSignIn;
            Intrinsics.checkNotNullExpressionValue(me7, "mBinding.tvSignIn");
            String signInText;
            // Only the value 1 counts as signed in today; any other value shows the sign-in
            // prompt.
            if (userInfo.getTodaySign() == 1) {
                String signedIn = getString(R.string.signed_in);
                signInText = signedIn != null ? StringResources.orDefault(signedIn, "") : "";
            } else {
                String signIn = getString(R.string.sign_in);
                signInText = signIn != null ? StringResources.orDefault(signIn, "") : "";
            }
            me7.setText(signInText);
        }

        if (userInfo == null) {
            // The avatar is reset directly rather than through the image loader, so no request is
            // made when logged out.
            getBinding().ivAvatar.setImageResource(R.mipmap.ic_default_avatar);

            TextView me = getBinding().tvNickName;
            Intrinsics.checkNotNullExpressionValue(me, "mBinding.tvNickName");
            String loginText = getString(R.string.login);
            me.setText(loginText != null ? StringResources.orDefault(loginText, "") : "");

            TextView me2 = getBinding().tvUid;
            Intrinsics.checkNotNullExpressionValue(me2, "mBinding.tvUid");
            me2.setText("");

            TextView me3 = getBinding().tvMyVip3;
            Intrinsics.checkNotNullExpressionValue(me3, "mBinding.tvMyVip3");
            String openText = getString(R.string.open_vip);
            me3.setText(openText != null ? StringResources.orDefault(openText, "") : "");

            TextView me4 = getBinding().tvUid;
            Intrinsics.checkNotNullExpressionValue(me4, "mBinding.tvUid");
            me4.setVisibility(View.GONE);

            ImageView me5 = getBinding().ivNameplateVip;
            Intrinsics.checkNotNullExpressionValue(me5, "mBinding.ivNameplateVip");
            me5.setVisibility(View.GONE);

            TextView me6 = getBinding().tvProfile;
            Intrinsics.checkNotNullExpressionValue(me6, "mBinding.tvProfile");
            String profileText = getString(R.string.profile_login_tip);
            me6.setText(profileText != null ? StringResources.orDefault(profileText, "") : "");

            TextView me7 = getBinding().tvMyWalletCount;
            Intrinsics.checkNotNullExpressionValue(me7, "mBinding.tvMyWalletCount");
            // The count is reset to "0" so a previous user's score is not left on screen after
            // logout.
            me7.setText("0");

            TextView me8 = getBinding().tvSignIn;
            Intrinsics.checkNotNullExpressionValue(me8, "mBinding.tvSignIn");
            String signIn = getString(R.string.sign_in);
            me8.setText(signIn != null ? StringResources.orDefault(signIn, "") : "");

            TextView me9 = getBinding().tvTips;
            Intrinsics.checkNotNullExpressionValue(me9, "mBinding.tvTips");
            String notVipText = getString(R.string.not_vip);
            me9.setText(notVipText != null ? StringResources.orDefault(notVipText, "") : "");
        }
    }

    @Override
    public void initListeners() {
        // Refresh is enabled, but onLoadMore is left empty, so only the pull-down gesture has an
        // effect.
        getBinding().refreshLayout.setRefreshEnabled(true);
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new SpringLayout.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The pull-to-refresh gesture reloads through viewModel, not homeViewModel.
                viewModel.refresh();
            }

            @Override
            public void onLoadMore() {
            }
        });
        getBinding().feedbackLayout.setOnClickListener(this);
        getBinding().messageLayout.setOnClickListener(this);
        getBinding().tvMyVip3.setOnClickListener(this);
        getBinding().serviceLayout.setOnClickListener(this);
        getBinding().setUpLayout.setOnClickListener(this);
        getBinding().teenagerLayout.setOnClickListener(this);
        getBinding().setUpEditLayout.setOnClickListener(this);
        getBinding().walletLayout.setOnClickListener(this);
        getBinding().welfareLayout.setOnClickListener(this);
        getBinding().welfareEntry.setOnClickListener(this);
        getBinding().vipEntry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        Bundle bundle;
        // Cases are matched by view id; ids without a case, including any registered view not
        // listed here, fall to default and do nothing.
        switch (v.getId()) {
            case R.id.feedbackLayout /*2131230854*/:
                // Feedback, message, service and profile-edit rows are gated on login; with no
                // user they open LoginSmsActivity instead.
                if (userInfo != null) {
                    Router.INSTANCE.navigate(FeedbackActivity.class);
                    return;
                }
                Router.INSTANCE.navigate(LoginSmsActivity.class);
                return;
            case R.id.messageLayout /*2131230857*/:
                if (userInfo != null) {
                    Router.INSTANCE.navigate(MessageActivity.class);
                    return;
                }
                Router.INSTANCE.navigate(LoginSmsActivity.class);
                return;
            case R.id.serviceLayout /*2131230862*/:
                if (userInfo != null) {
                    Router.INSTANCE.navigate(ServiceChatActivity.class);
                    return;
                } else {
                    Router.INSTANCE.navigate(LoginSmsActivity.class);
                    return;
                }
            case R.id.setUpEditLayout /*2131230866*/:
                if (userInfo != null) {
                    Router.INSTANCE.navigate(SetUpEditActivity.class);
                    return;
                }
                Router.INSTANCE.navigate(LoginSmsActivity.class);
                return;
            case R.id.setUpLayout /*2131230863*/:
                // Settings, teenager, member and wallet entries open without any login check.
                Router.INSTANCE.navigate(SetUpActivity.class);
                return;
            case R.id.tv_my_vip3 /*2131231434*/:
                bundle = new Bundle();
                // The key "form" and the empty comicId are sent as-is for the receiving activity
                // to read.
                bundle.putString("form", "minePage");
                bundle.putString("comicId", "");
                Router.INSTANCE.navigate(VipActivityV3.class, bundle);
                return;
            case R.id.teenagerLayout /*2131230865*/:
                Router.INSTANCE.navigate(TeenagerActivity.class);
                return;
            case R.id.walletLayout /*2131230868*/:
                bundle = new Bundle();
                bundle.putString("form", "minePage");
                bundle.putString("comicId", "");
                Router.INSTANCE.navigate(WalletActivity.class, bundle);
                return;
            // Both the welfare entry and the welfare row lead to the same activity.
            case R.id.welfare_entry /*2131231134*/:
                Router.INSTANCE.navigate(WelfareActivity.class);
                return;
            case R.id.welfareLayout /*2131230869*/:
                Router.INSTANCE.navigate(WelfareActivity.class);
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            // Cancelling here ends the repeating animation, so it does not keep running against a
            // destroyed view.
            animatorSet.cancel();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only null-checked; nothing is shown to the user.
        Intrinsics.checkNotNullParameter(e, "e");
    }

    @Override
    public void onUserInfoLoaded(Bean<UserInfo> bean) {
        // Loaded user info is ignored here; the profile is updated only through the bus observer
        // in initData.
        Intrinsics.checkNotNullParameter(bean, "bean");
    }

    @Override
    public void onStringLoaded(Bean<String> bean) {
        // String results are accepted and dropped.
        Intrinsics.checkNotNullParameter(bean, "bean");
    }

    @Override
    public void onMyInfoLoaded(Bean<MyInfo> bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        // Acts only on code 200 with non-null data; any other response leaves the unread dot in
        // its current state.
        if (bean.getCode() == 200 && bean.getData() != null) {
            MyInfo myInfo = bean.getData();
            Intrinsics.checkNotNull(myInfo);
            // A message count of 1 or more shows the dot; 0 or a negative value hides it.
            if (myInfo.getMessageCount() > 0) {
                View view = getBinding().vUnread;
                Intrinsics.checkNotNullExpressionValue(view, "mBinding.vUnread");
                view.setVisibility(View.VISIBLE);
                return;
            }
            View view2 = getBinding().vUnread;
            Intrinsics.checkNotNullExpressionValue(view2, "mBinding.vUnread");
            view2.setVisibility(View.GONE);
        }
    }
}
