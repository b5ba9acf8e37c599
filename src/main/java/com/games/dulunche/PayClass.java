/*
 * Connects game purchase requests to the GuGame SDK and passes its follow-up work to otherClass.
 * init must run first, because it stores the activity that pay and every UI-thread callback use.
 * pay turns an item index into a pay code. When the SDK asks through OtherSDKCallback for an
 * outside payment or an exit, the request goes to otherClass. Payment results come back through
 * guGameOtherCallback and are reported with otherTj: 20 for success, 40 for cancel and 30 for
 * failure. The lifecycle methods pass pause, resume and destroy on to both SDKs.
 */
package com.games.dulunche;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.gugame.gusdk.BuyInfoCallback;
import com.gugame.gusdk.GuGame;
import com.gugame.gusdk.GuGameCallback;
import com.gugame.gusdk.OtherSDKCallback;
import com.gugame.othersdk.GuGameOtherCallback;
import com.gugame.othersdk.GuGameOtherExitCallback;
import com.gugame.othersdk.GuGameOtherInitCallback;
import com.gugame.othersdk.otherClass;

import java.util.HashMap;
import java.util.Map;

public class PayClass {

    private static final String TAG = "PlayClass";

    private static PayClass mPayClass;
    private static Activity mActivity;
    /**
     * Passed to the four-argument pay call; nothing in this class reassigns it, so every index of
     * 100 or less is paid with true.
     */
    private static boolean isAiDongman = true;
    public static boolean isShiming = false;//是否实名
    public static int phoneType;
    /**
     * Overwritten with j1 each time the SDK calls setHappiness.
     */
    private static int isJiDi = 2;
    private static String ChannelID;
    /**
     * Maps an item name to its index from 1 to 32; payQuery looks names up here, so a name must be
     * a key, since unboxing a missing entry to int throws NullPointerException.
     */
    public static Map<String, Integer> map = new HashMap<String, Integer>() {{
        put("15000钻石", 1);
        put("6300钻石", 2);
        put("3630钻石", 3);
        put("1210钻石", 4);
        put("425钻石", 5);
        put("99钻石", 6);
        put("1280000金币", 7);
        put("967000金币", 8);
        put("398570金币", 9);
        put("223150金币", 10);
        put("135000金币", 11);
        put("终极优惠大礼包", 12);
        put("机甲升级大礼包", 13);
        put("阿瑞斯机甲大礼包", 14);
        put("奥托贝机甲大礼包", 15);
        put("朱诺机甲大礼包", 16);
        put("角色升级大礼包", 17);
        put("畅玩游戏大礼包", 18);
        put("至尊月卡", 19);
        put("钻石月卡", 20);
        put("升级礼包", 21);
        put("天天豪礼1", 22);
        put("天天豪礼2", 23);
        put("天天豪礼3", 24);
        put("2176钻石", 25);
        put("4096钻石", 26);
        put("12416钻石", 27);
        put("18816钻石", 28);
        put("20736钻石", 29);
        put("觉醒礼包", 30);
        put("机甲战盟", 31);
        put("优惠礼包", 32);
    }};

    private PayClass() {

    }

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static PayClass getInstance() {
        if (mPayClass == null) {
            synchronized (PayClass.class) {
                if (mPayClass == null) {
                    mPayClass = new PayClass();
                }
            }
        }
        return mPayClass;
    }


    /**
     * Stores the activity in a static field that all the static callbacks below share, so pay,
     * exit requests and toasts depend on this having run.
     */
    public void init(Activity activity, Context context) {
        mActivity = activity;
        GuGame.getInstance().init(mActivity, context, true, true,buyInfoCallback);
        otherClass.getInstance().init(context, activity, new GuGameOtherInitCallback() {
            @Override
            public void payQuery(final String payName,final boolean success) {
                // new Handler() binds to the calling thread's Looper, so payQuery must arrive on a
                // thread that has one; the confirmation toast appears two seconds later, and only
                // when success is true.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            if(success){
                                int index = map.get(payName);
                                Toast.makeText(mActivity,payName + "道具确认支付成功，补发道具完成",Toast.LENGTH_LONG).show();
                            }
                    }
                },2000);
            }
        });
        Log.e(TAG,"init have success");
    }

    /**
     * Posts to the UI thread so otherClass can show its exit flow whatever thread calls exit.
     */
    public void exit(final Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                otherClass.getInstance().otherExit(activity);
            }
        });
    }


    /**
     * Indexes above 100 are shifted down and use the three-argument pay, so 105 becomes code "5".
     * An index of 100 or less is kept as is and also passes isAiDongman, so 5 also becomes code
     * "5" but takes the other call.
     */
    public void pay(int index) {
        Log.i("ysj","index:"+index);
        if(index > 100){
            final String paycode  = ""+(index-100);

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GuGame.getInstance().pay(paycode,guGameCallback,otherSDKCallback);
                }
            });
        }else{
            Log.i("ysj","aidongman="+isAiDongman);
            final String paycode  = ""+index;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GuGame.getInstance().pay(paycode,isAiDongman,guGameCallback,otherSDKCallback);
                }
            });
        }

    }

    /**
     * Called by GuGame when a payment or an exit must be handled by otherClass; each request is
     * moved to the UI thread of the stored activity.
     */
    private static OtherSDKCallback otherSDKCallback = new OtherSDKCallback() {
        @Override
        public void pay(final String code, final String info) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	otherClass.getInstance().pay(code,info,guGameOtherCallback);
                }
            });
        }

        @Override
        public void orherExit() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    otherClass.getInstance().otherExit(gameExitCallback);
                }
            });
        }
    };

    /**
     * Receives otherClass payment results and reports each one to GuGame with its own otherTj
     * code; only success and failure show a toast.
     */
    public static GuGameOtherCallback guGameOtherCallback = new GuGameOtherCallback() {
        @Override
        public void paySusses() {
            Log.e(TAG, "san fang success");
            GuGame.getInstance().otherTj(20);
            GuGame.getInstance().showToast("支付成功");
        }

        @Override
        public void payCancal() {
            GuGame.getInstance().otherTj(40);

        }

        @Override
        public void payFaild(final String res) {
            GuGame.getInstance().otherTj(30);
            GuGame.getInstance().showToast(res);
        }
    };

    public static GuGameCallback guGameCallback = new GuGameCallback() {
        @Override
        public void paySusses() {
            Log.e(TAG, "SDK fang success");
        }

        @Override
        public void payFaild() {

        }

        @Override
        public void payCancal() {

        }
    };

    /**
     * Receives settings pushed by GuGame after init; of these, only setHappiness stores a value,
     * isJiDi.
     */
    public static BuyInfoCallback buyInfoCallback = new BuyInfoCallback() {
        @Override
        public void setHappiness(int id, int j1, int value) {
            isJiDi = j1;
            Log.e("LYCCC","j1=="+j1);
            Log.e("LYC",""+GuGame.c1);
            if (GuGame.c1 == 1) {
            } else {
                if (GuGame.c1 == 3) {

                }
            }
        }

        @Override
        public void onCreateAfter() {

        }

        @Override
        public void setOtherKong(String appVer, String payChannelId, String gameId) {

        }

        @Override
        public void setdrop(final int typeA, final int typeB, final int typeC) {

        }

        @Override
        public void setMianFei(int key) {

        }

        @Override
        public void setMonth(int key) {

        }

        @Override
        public void setSound(boolean typeA) {
            if (typeA) {

            }
        }

        @Override
        public void setKong(final int a, final int buy, final int a3, final int a4) {
            // Any work for the buy value runs one second after the call, on the Looper of the
            // calling thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (buy == 0) {
                    }else if (buy==1){

                    } else if (buy == 2) {

                    }
                }
            }, 1000);
        }
    
        @Override
        public void setMyDlog(int i) {
            
        }
    };

    public static GuGameOtherExitCallback gameExitCallback = new GuGameOtherExitCallback() {
		@Override
        public void GuGameExit() {
			GuGame.getInstance().GuGameExit();
        }
	};


    /**
     * otherClass resumes first and outside the try, while an exception from GuGame is swallowed so
     * it cannot break the activity's resume.
     */
    public void onResume() {
    	otherClass.getInstance().onResume();
        try {
            GuGame.getInstance().onResume();
        } catch (Exception e) {
        }
    }

    public void onPause() {
        
        otherClass.getInstance().onPuase();
        try {
            GuGame.getInstance().onPause();
        } catch (Exception e) {
        }
    }

    /**
     * Only otherClass is told of the destroy; GuGame receives no call here.
     */
    public void onDestroy() {
    	otherClass.getInstance().onDestroy();
		
    }
    private boolean isDebug = false;



}
