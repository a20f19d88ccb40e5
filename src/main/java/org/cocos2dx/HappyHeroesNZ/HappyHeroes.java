/*
 * Hosts the Cocos2d-x game and links it to Java: static methods here pay, vibrate, report music
 * and operator state, show more games and exit, and Java reaches the game through the native
 * methods. Most calls into the game are posted to the GL thread. onCreate sets the shared activity
 * s_HH that these static methods use, starts SDK setup through MergeUtils and caches the operator
 * code. Pay blocks overlapping purchases with bIsPaying and turns the in-game id into a point id
 * for MergeUtils.pay. payListener then clears the guard and sends success or failure back to the
 * game.
 */
package org.cocos2dx.HappyHeroesNZ;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.ralrenix.mergepay.CommonUtil;
import com.ralrenix.mergepay.MergeUtils;
import com.ralrenix.mergepay.UnityPayListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class HappyHeroes extends Cocos2dxActivity {
    /**
     * Set in onCreate; Pay, Vibrate, MoreGames and Exit use it, so they must not run before the
     * activity is created.
     */
    static HappyHeroes s_HH;
    /**
     * Payment category, the in-game pay id divided by 1000; read when a result arrives to choose
     * the native success call.
     */
    static int m_nPayID;
    /**
     * When true, onPause posts PAUSE to the game.
     */
    static boolean m_bIsPause;
    /**
     * True only while the pending purchase has in-game id 2106; a failed or cancelled purchase
     * then also calls ReviveFail.
     */
    static boolean m_bIsRevive;
    public static Activity thisActivity;
    public static String str;
    /**
     * Operator code parsed as an int in onCreate; the value 1 selects the GameInterface more-games
     * view.
     */
    public static int simType;

    static {
        System.loadLibrary("igame");
    }


    public static native void PAUSE();
    public static native void ReviveFail();
    public static native void SuccessChoose();
    public static native void SuccessGame();
    public static native void SuccessMenu();
    public static native void SuccessOver();
    public static native void SuccessTurntable();
    public static native void End();

    /**
     * Set by Pay and cleared only in payListener; while it is true, further Pay calls return
     * without doing anything.
     */
    public static boolean bIsPaying = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        s_HH = this;
        // sdkInit only posts its work to the UI thread, so SDK setup finishes after onCreate
        // returns.
        MergeUtils.getInstances().sdkInit(s_HH);
        // Integer.valueOf throws NumberFormatException if getOperator returns an empty or
        // non-numeric string.
        simType = Integer.valueOf(CommonUtil.getOperator(s_HH));
        bIsPaying = false;
    }

    @Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// The config asks for RGB565 color, no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// HappyHeroesNZ should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}
    
    public static void SetPauseStatus(boolean b) {
        m_bIsPause = b;
    }

    public static void Vibrate() {
        Vibrator vb = (Vibrator) s_HH.getApplication().getSystemService(VIBRATOR_SERVICE);
        // Pattern: wait 100 ms, vibrate 10 ms, wait 100 ms, vibrate 500 ms; repeat index -1 plays
        // it once.
        vb.vibrate(new long[]{100, 10, 100, 500}, -1);//震动效果
    }

    public static boolean IsMusicEnabled() {
        return GameInterface.isMusicEnabled();
    }

    /**
     * Returns the operator code cached in onCreate, e.g. 1, 2 or 3.
     */
    public static int SIM() {
        return simType;
    }
    
    public static final String[] strUMEArray = {
    	"dead_time",
    	"inCard_time",
    	"nuiOne_A_time",
    	"nuiOne_B_time",
    	"nuiTen_A_time",
    	"nuiTen_B_time",
    	"cxReqUnlock_time",
    	"cxCardUnlock_time",
    	"cxDiamondUnlock_time",
    	"txReqUnlock_time",
    	"txCardUnlock_time",
    	"txCoinUnlock_time",
    	"hxReqUnlock_time",
    	"hxCardUnlock_time",
    	"hxDiamondUnlock_time",
    	"xxReqUnlock_time",
    	"xxCardUnlock_time",
    	"xxDiamondUnlock_time",
    	"buyHeroDiamond_num",
    	"coverPowerDiamond_num",
    	"coverCoinDiamond_num",
    	"coverMagicDiamond_num",
    	"coverShieldDiamond_num",
    	"useRebornStone_time",
    	"useMasterKill_time",
    	"buyRebornStone_C_time",
    	"buyMasterKill_C_time",
    	"buyPower_num",
    	"buySuperBonus_num",
    	"buyReborn_num",
    	"buyMSkill_num",
    	"buyDragonPet_num",
    	"buyHeroFull_num",
    	"buyPetFull_num",
    	"buyPowerInfinate_num",
    	"buyNui_num",
    	"buySuperCoin_num",
        "buySuerNewer_num",
    	"buyLuck_num",
    	"buyPower_20_time",
    	"buyPower_70_time",
    	"buyPower_150_time",
    	"buyPower300_time",
    	"buyRebron_1_time",
		"buyMSkill_1_time",
		"buyRebron_10_time",
		"buyMSkill_10_time",
		
		"buyPower_20_time",
    	"buyPower_70_time",
    	"buyPower_150_time",
    	"buyPower300_time",
    	"buyRebron_1_time",
		"buyMSkill_1_time",
		"buyRebron_10_time",
		"buyMSkill_10_time",
    };
    public static void UMAgentEventHub(int nEventID , int nTime)
    {
    }

    /**
     * Operator 1 uses GameInterface's own more-games view; every other operator opens a web page
     * through a system chooser.
     */
    public static void MoreGames() {
        if (simType == 1) {
        	 
        	GameInterface.viewMoreGames(s_HH);
        }
        else {
        	Intent web189 = new Intent(Intent.ACTION_VIEW);
        	web189.setData(Uri.parse("http://wapgame.189.cn/hd/yx?CAF=20110041"));
        	// createChooser wraps the view intent so the user is asked which app opens the page.
        	web189 = Intent.createChooser(web189, null);
        	// thisActivity is never set in this class; fall back to the running activity
        	Activity starter = thisActivity != null ? thisActivity : s_HH;
        	starter.startActivity(web189);
        }
    }

    public static void Exit() {
        // Only a confirmed exit calls the native End, made directly from the callback without
        // posting to the GL thread; cancelling leaves the game running.
        GameInterface.exit(s_HH, new GameInterface.GameExitCallback() {
            @Override
            public void onConfirmExit() {
                HappyHeroes.End();

            }

			public void onCancelExit() {
		
			}
        });
	
    }

    /**
     * Receives the codes from the MergeUtils adapters: 1 success, 2 failure, 3 cancel, and any
     * other value is handled as failure. It clears bIsPaying first, so every outcome lets a new
     * purchase start.
     */
    UnityPayListener payListener = new UnityPayListener() {
        @Override
        public void PayResult(String logcatTag, int flag, String desc, Object obj) {
            bIsPaying = false;
            switch (flag) {
                case 1:
                    Toast.makeText(s_HH, "购买成功", Toast.LENGTH_SHORT).show();

                    // m_nPayID chooses which native success method runs.
                    s_HH.onSuccessPayCallBack(m_nPayID);

                    break;
                case 2:
                    Toast.makeText(s_HH, "购买失败", Toast.LENGTH_SHORT).show();

                    // Failure and cancel both go to onFailPayCallBack, which vibrates and may
                    // report a failed revive.
                    s_HH.onFailPayCallBack();

                    break;
                case 3:
                    Toast.makeText(s_HH, "购买取消", Toast.LENGTH_SHORT).show();

                    s_HH.onFailPayCallBack();

                    break;
                default:
                    Toast.makeText(s_HH, "购买失败", Toast.LENGTH_SHORT).show();

                    s_HH.onFailPayCallBack();
                    break;
            }
        }
    };

    /**
     * Example with id 2106: m_nPayID is 2, m_bIsRevive is true, and 2106 % 100 is 6, below 10, so
     * str is "10" + 6 = "106". With 3115, m_nPayID is 3 and 3115 % 100 is 15, so str is "115".
     * This string is the point id looked up in the code asset.
     */
    public static void Pay(final int nInGamePayID){
    	// Ignores the call while an earlier purchase has not reported back.
    	if(bIsPaying){
    		return;
    	}
    	bIsPaying = true;
        // Integer division keeps the thousands and higher digits, e.g. 2106 / 1000 = 2.
        m_nPayID = nInGamePayID/1000;
        if (nInGamePayID == 2106) {
            m_bIsRevive = true;
        }
        else {
            m_bIsRevive = false;
        }

        if(nInGamePayID%100<10)
             str = "10" + nInGamePayID%10;
        else
             str = "1" + nInGamePayID%100;
            // Called whichever branch built str; the else above covers only the assignment before
            // this call.
            MergeUtils.pay(s_HH, str, s_HH.payListener);
    }
    
    /**
     * Maps the payment category to a native success call on the GL thread: 1 SuccessChoose, 2
     * SuccessGame, 3 SuccessMenu, 4 SuccessOver, 5 SuccessTurntable; any other value runs nothing.
     */
    private void onSuccessPayCallBack(int nPayPointId) {
        switch (nPayPointId) {
            case 1:
                s_HH.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        SuccessChoose();
                    }
                });
            break;
            case 2:
                s_HH.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        SuccessGame();
                    }
                });
            break;
            case 3:
                s_HH.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        SuccessMenu();
                    }
                });
		    break;
            case 4:
                s_HH.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        SuccessOver();
                    }
                });
		    break;
            case 5:
                s_HH.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        SuccessTurntable();
                    }
                });
		    break;
        }
    }

    /**
     * Vibrates on the calling thread and, only when the purchase was the revive id 2106, tells the
     * game through ReviveFail on the GL thread.
     */
    private void onFailPayCallBack() {
        Vibrate();

        if (m_bIsRevive) {
            s_HH.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    ReviveFail();
                }
            });
        }
    }
    /**
     * Handles request code 0 with a boolean "result" extra. When the extra is true, it runs the
     * success call for categories 1 to 4; category 5 has no case here. When it is false, it
     * vibrates, shows a toast and may report a failed revive. A null Intent does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0) {
            if (data != null) {
                boolean result = data.getBooleanExtra("result", false);

                if (result) {
                    switch (m_nPayID) {
                        case 1:
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    SuccessChoose();
                                }
                            });
                            break;
                        case 2:
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    SuccessGame();
                                }
                            });
                            break;
                        case 3:
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    SuccessMenu();
                                }
                            });
                            break;
                        case 4:
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    SuccessOver();
                                }
                            });
                            break;
                    }
                }
                else {
                    Vibrate();

                    Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();

                    if (m_bIsRevive) {
                        runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                ReviveFail();
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts PAUSE only after SetPauseStatus(true) has been called.
        if (m_bIsPause) {
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    PAUSE();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
