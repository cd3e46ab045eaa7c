/*
 * Runs a watchdog loop that, every 20 seconds, restarts TrueTouchService when it is not running.
 * While the app runs, the network is up and a user is logged in, the loop closes all activities if
 * the screen required by the current login mode is gone, and marks the GK state failed when login
 * succeeded without GK registration. onStart launches the loop once on a single-thread executor.
 * onDestroy sets the volatile stop flag, interrupts the loop through shutdownNow and asks the
 * application to start the service again.
 */
package com.dallalix.truetouch.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.login.model.gk.EmGKState;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.vconf.controller.AbsVConfActivity;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.PcAppStackManager;
import com.pc.utils.android.sys.AppUtil;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.network.NetWorkUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 心跳服务<ul>
 * <li>1.检测会议模式下必须启动界面</li>
 * <li>2.检测TrueTouch服务是否运行，未运行则重新启动</li>
 * </ul>
 */
public class HeartbeatService extends Service implements Runnable {

	/**
	 * 20 * 1000L = 20000 ms, the pause given to Thread.sleep between loop passes.
	 */
	private final long sleepTime = 20 * 1000L;
	
	
	/**
	 * Volatile because onDestroy writes it on the main thread while run reads it on the executor
	 * thread.
	 */
	private volatile boolean stopRequested;
	/**
	 * Guards onStart so repeated start requests do not launch a second loop.
	 */
	private boolean isExecute;
	private ExecutorService pool;

	  
	@Override
    public IBinder onBind(Intent intent) {
	    return null;
    }
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		if(PcLog.isPrint){
			PcLog.i(getClass().getSimpleName(), "onCreate...");
		}
		isExecute = false;
		stopRequested = false;
		if(pool != null){
			pool.shutdownNow();
		}
	}
	
	@Override
	public synchronized int onStartCommand(Intent intent, int flags, int startId) {
		if(PcLog.isPrint){
    		  PcLog.i(getClass().getSimpleName(), "onStartCommand... ");
    	}
		
		return super.onStartCommand(intent, flags, startId);
	}

	

	
	@Override
	public synchronized void onStart(Intent intent, int startId) {
		if(!isExecute){
			if(pool!=null){
				pool.shutdownNow();
			}
			// Calling shutdown right after execute lets this one task run while refusing further
			// tasks; shutdownNow on an earlier pool interrupts that pool's thread.
			pool = Executors.newSingleThreadExecutor();
			pool.execute(this);
			pool.shutdown();
			isExecute = true;
		}
		
		if(PcLog.isPrint){
			PcLog.i(getClass().getSimpleName(), "onStart...");
		}
	    super.onStart(intent, startId);
	}
	

	@Override
	public void onDestroy() {
		isExecute = false;
		stopRequested = true;
		if(pool!=null){
			// shutdownNow interrupts Thread.sleep; the InterruptedException is ignored, so the
			// current pass finishes its remaining checks before the flag ends the loop.
			pool.shutdownNow();
		}
		if(PcLog.isPrint){
			PcLog.i(getClass().getSimpleName(), "onUnbind...");
		}
	    super.onDestroy();
	    
	    // 一定要启动
	    TruetouchApplication application = TruetouchApplication.getApplication();
	    // The service asks to be started again as soon as it is destroyed.
	    application.startHeartbeatService();
	}
	
	
	@Override
	public void run() {
		if (stopRequested) {
		    return;
        }
		
		while(!stopRequested){
			// The checks before the sleep run on every pass, whether or not anyone is logged in.
			if(!AppUtil.isRunning(getApplicationContext())){
				if(!PcAppStackManager.isRelaseStatck()){
				}
				if(PcLog.isPrint){
					PcLog.i(getClass().getSimpleName(), "run false");
				}
			}else{

				reportCpuAlarm();
				
				if(PcLog.isPrint){
					PcLog.i(getClass().getSimpleName(), "run true");
				}
			}
			
			//检测服务是否已经死亡
			if(!AppUtil.isServiceRunning(getApplicationContext(), TrueTouchService.class.getName())){
				//trueTouch服务死亡
				TruetouchApplication.getApplication().startTrueTouchService();
			}
			
			try {
				Thread.sleep(sleepTime);
			} catch (InterruptedException e) {
				
			}
			
			// These three guards hold back the mode checks until the app is running, the network
			// is available and a user is logged in.
			if(!AppUtil.isRunning(getApplicationContext())){
			    continue;
            }
			//网络不可用的时候
			if(!NetWorkUtils.isAvailable(getApplicationContext())){
			    continue;
            }
			
			//没有登陆
			if(!TruetouchApplication.getApplication().isLoginApp()){
			    continue;
            }
			
			//----------------------------------------------------------------------------
			//检测VConf模式
			EmModle currLoginModle = TruetouchApplication.getApplication().currLoginModle();
			// Each mode requires its own screen: vconf needs an AbsVConfActivity, customH323 and
			// every other mode need MainUI, and when that screen is missing every activity is
			// popped and the stack released.
			switch (currLoginModle) {
			case vconf:
				//会议模式，检测会议界面是否存在,如果不存在，关闭整个应用,销毁一些必要的资源
				if(AppGlobal.getActivity(AbsVConfActivity.class) == null){
					PcAppStackManager.Instance().popAllActivity();
					PcAppStackManager.relaseActivityStack();
				}
				break;

				case customH323:
				//检测主界面是否存在,如果不存在，关闭整个应用,销毁一些必要的资源
				if(AppGlobal.getActivity(MainUI.class) == null){
					PcAppStackManager.Instance().popAllActivity();
					PcAppStackManager.relaseActivityStack();
				}
				break;
				
			default:
				//正式模式，还是检测 gk的状态
				
				//1.检测主界面的状态,如果主界面没打开，那么关闭整个应用
				if(AppGlobal.getActivity(MainUI.class) == null){
					PcAppStackManager.Instance().popAllActivity();
					PcAppStackManager.relaseActivityStack();
				}else{
					//2.检测账号的状态，已登录但GK未注册成功时置为失败
					if(!LoginStateManager.isSuccessed()){
						
					}
					
					
					// The GK state is forced to failed only when login succeeded but GK
					// registration has not; other combinations leave it untouched.
					if(LoginStateManager.isSuccessed()&&!GKStateMannager.instance().isSuccessed()){
						GKStateMannager.instance().changeState(EmGKState.failed);
					}
				}
				break;
			}
			
		}
		
	}
	    
	

    /**
     * 检测CPU占用
     */
    private void reportCpuAlarm() {
        //主界面存在
        if(AppGlobal.getActivity(MainUI.class) == null){
            // Usage is sampled only while MainUI is open and VConferenceManager reports a CS
            // conference; below 80 nothing more is read.
            return;
        }

        int numCores = 0;
        if(VConferenceManager.isCSVConf()){
            short cpuOccupy = TerminalUtils.readUsage();
            if(cpuOccupy >= 80){
                numCores = TerminalUtils.getNumCores();
                if(numCores > 0){
                    short[] coresRate = new short[numCores];
                    for(int i = 0; i < coresRate.length; i++){
                        // Every per-core slot gets the same total usage value.
                        coresRate[i] = cpuOccupy;
                    }
                    TerminalUtils.getMemoryUsage(getApplicationContext());
                }
            }
        }
    }
}
