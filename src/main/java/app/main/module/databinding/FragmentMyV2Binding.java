package app.main.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lordalio.makapiao.R;
import com.shulin.tools.widget.nestedscrolling.SpringLayout;

public final class FragmentMyV2Binding implements ViewBinding {
    @NonNull
    private final SpringLayout rootView;
    public final SpringLayout refreshLayout;
    public final ImageView ivAvatar;
    public final TextView tvNickName;
    public final TextView tvUid;
    public final ImageView ivNameplateVip;
    public final TextView tvProfile;
    public final LinearLayout vipEntry;
    public final TextView tvTips;
    public final TextView tvMyVip3;
    public final TextView walletLayout;
    public final TextView tvMyWalletCount;
    public final TextView welfareEntry;
    public final TextView tvSignIn;
    public final TextView welfareLayout;
    public final TextView messageLayout;
    public final View vUnread;
    public final TextView feedbackLayout;
    public final TextView serviceLayout;
    public final TextView setUpEditLayout;
    public final TextView teenagerLayout;
    public final TextView setUpLayout;

    private FragmentMyV2Binding(@NonNull SpringLayout rootView) {
        this.rootView = rootView;
        refreshLayout = rootView;
        ivAvatar = rootView.findViewById(R.id.iv_avatar);
        tvNickName = rootView.findViewById(R.id.tv_nick_name);
        tvUid = rootView.findViewById(R.id.tv_uid);
        ivNameplateVip = rootView.findViewById(R.id.iv_nameplate_vip);
        tvProfile = rootView.findViewById(R.id.tv_profile);
        vipEntry = rootView.findViewById(R.id.vip_entry);
        tvTips = rootView.findViewById(R.id.tv_tips);
        tvMyVip3 = rootView.findViewById(R.id.tv_my_vip3);
        walletLayout = rootView.findViewById(R.id.walletLayout);
        tvMyWalletCount = rootView.findViewById(R.id.tv_my_wallet_count);
        welfareEntry = rootView.findViewById(R.id.welfare_entry);
        tvSignIn = rootView.findViewById(R.id.tv_sign_in);
        welfareLayout = rootView.findViewById(R.id.welfareLayout);
        messageLayout = rootView.findViewById(R.id.messageLayout);
        vUnread = rootView.findViewById(R.id.v_unread);
        feedbackLayout = rootView.findViewById(R.id.feedbackLayout);
        serviceLayout = rootView.findViewById(R.id.serviceLayout);
        setUpEditLayout = rootView.findViewById(R.id.setUpEditLayout);
        teenagerLayout = rootView.findViewById(R.id.teenagerLayout);
        setUpLayout = rootView.findViewById(R.id.setUpLayout);
    }

    @Override
    @NonNull
    public SpringLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyV2Binding inflate(@NonNull LayoutInflater inflater) {
        return new FragmentMyV2Binding((SpringLayout) inflater.inflate(R.layout.fragment_my_v2, null, false));
    }
}
