package com.lordalio.makapiao.mvvm.view.activity

import android.app.Activity

// The screens that the Mine page opens; their own work is not part of this code.
class FeedbackActivity : Activity()

class LoginSmsActivity : Activity()

class MessageActivity : Activity()

class ServiceChatActivity : Activity()

class SetUpActivity : Activity()

class SetUpEditActivity : Activity()

class TeenagerActivity : Activity()

class VipActivityV3 : Activity()

class WalletActivity : Activity()

class WelfareActivity : Activity()
