/*
 * Keeps a time as hours, minutes, seconds and tenths of a second in four int fields, and moves it
 * up or down on a background thread every 100 ms. count() works as a toggle. When stopped, it
 * parses the four text views of MainVideoCallActivity into the fields and starts the thread that
 * mode picks. When running, it interrupts that thread. After each change, the thread sends an
 * empty message to the Handler for that unit, and the Handler writes the field into its view on
 * its own looper thread.
 */
package com.zalvofen.youshifuwu.videoCall;

import android.os.Handler;
import android.os.Message;

import java.text.NumberFormat;

public class Clock {
	/**
	 * 是否已运行标志（开始走时否）
	*/
	public volatile boolean isStarted = false;  
	/**
	 * 十分之一秒
	 */
	int dsec = 0;/**
	 * 秒
	 */
	int sec = 0;
	/**
	 * 分
	 */
	int min = 0;
	/**
	 * 时
	 */
	int hour = 0;
	MainVideoCallActivity parent;
	/**
	 * 两位数字格式
	 */
	public NumberFormat nf ;
	/**
	 * 正数走时/倒数走时（0-走时/其他-倒计时）
	 */
	private static final int COUNT_UP = 0;
	/**
	 * count() compares this with COUNT_UP: 0 runs clockThread and any other value runs
	 * countDownThread.
	 */
	public int mode;
	clockThread threadS;//正数走时
	countDownThread threadC;//倒计时
	dsechandler dsech;
	sechandler sech;
	minhandler minh;
	hourhandler hourh;
	
	public Clock(MainVideoCallActivity parent){ 
		this.parent = parent;
    	// Seconds and minutes are padded to two digits, so 5 shows as "05"; hours and tenths are
    	// written unformatted.
    	nf = NumberFormat.getInstance();   
		nf.setMinimumIntegerDigits(2);
		nf.setMaximumIntegerDigits(2);
    	// Each Handler made with the no-argument constructor binds to the looper of the
    	// constructing thread, so the view updates run on whichever thread built this Clock.
    	dsech=new dsechandler();
    	sech=new sechandler();
    	minh=new minhandler();
    	hourh=new hourhandler();
	}
	
	// 十分之一秒
	
	private class dsechandler extends Handler {
		public void handleMessage(Message msg) {
			parent.dsecshow.setText(""+dsec);
		}
	}
	// 秒
	private class sechandler extends Handler {
		public void handleMessage(Message msg) {
			parent.secshow.setText(""+nf.format(sec));
		}
	}
	// 分
	private class minhandler extends Handler {
		public void handleMessage(Message msg) {
			parent.minshow.setText(""+nf.format(min));
		}
	}
	// 时
	private class hourhandler extends Handler {
		public void handleMessage(Message msg) {
			parent.hourshow.setText(""+hour);
		}
	}
	private class clockThread extends Thread{
        public void run() {    
            // Carries ripple upward: dsec 10 rolls into sec, sec 60 into min, min 60 into hour.
            // For example, 0:59:59.9 plus one tick gives 1:00:00.0 and refreshes seconds, minutes
            // and hours.
            for (;;) {
            	dsec++;
                if (dsec == 10) {
                	sec++;
                    dsec = 0;
                    sech.sendEmptyMessage(10);
                    if (sec == 60) {       
                    	min++;
                        sec = 0;
                        minh.sendEmptyMessage(10);
                        if (min == 60) {
                        	hour++;
                            min = 0;
                            hourh.sendEmptyMessage(10); 
                            minh.sendEmptyMessage(10);
                        }
                    }
                }	
                dsech.sendEmptyMessage(10);             
                try {
                	sleep(100); 
                } catch (InterruptedException e) {
                	// An interrupt from count() arrives while sleeping and ends the thread.
                	break;  
                }
            }
        } 
    }
	
	 private class countDownThread extends Thread{    //该类用于倒计时功能
	        public void run() {
	        	//该状态时零，不能进行倒计时，立即返回
	    		if(hour==0&&min==0&&sec==0&&dsec==0){
	    			isStarted=false;
	    			return;   
	    		}
	           	// Borrowing sets the lower unit one past its top and lets the next decrement
	           	// correct it. From 0:01:00.0, min becomes 0 and sec 60, then sec 59 and dsec 10,
	           	// then dsec 9, giving 0:00:59.9.
	           	do {
	        			if(dsec==0){
	        				if(sec==0){	
	        					if(min==0&&hour!=0){	
	            					hour--;//小时减1	
	            					min=60;
	            					hourh.sendEmptyMessage(10);
	            				    minh.sendEmptyMessage(10);
	        					}
	        					if(min!=0){
	        						min--;//分减1
		        					sec=60;			
	        					    minh.sendEmptyMessage(10);
	        					}				
	        				} 
	        				if(sec!=0){
	        					sec--;  //秒减1
	        					dsec=10;		
	        					sech.sendEmptyMessage(10);
	        				}				
	        			}
	        			dsec--;
	        			dsech.sendEmptyMessage(10);    
	        			try {
	        				sleep(100);   //每次递减0.1秒
	        			} catch (InterruptedException e) {
	        				return;  
	        			}
	           	} while(hour!=0||min!=0||sec!=0||dsec!=0);
	           	isStarted=false;   //倒计时结束
	    	} 
	 }
	/**
	 * 此方法处理开始走时和倒计时
	 */
	public void count() {
		//未运行时读取显示的时间并启动线程，运行中则停止线程
		if (!isStarted) {
//			生成一个线程用于正走时，一个线程用于倒计时
			dsec = Integer.valueOf(parent.dsecshow.getText().toString());
			sec = Integer.valueOf(parent.secshow.getText().toString());
			min = Integer.valueOf(parent.minshow.getText().toString());
			hour = Integer.valueOf(parent.hourshow.getText().toString());
			// The parsed display becomes the start value in either direction; text that is not an
			// integer throws NumberFormatException before any thread starts.
			isStarted = true;
			if (mode==COUNT_UP) {
				threadS=new clockThread();
				threadS.start();
			} else {
				threadC=new countDownThread();
				threadC.start();
			}
		} else {
			isStarted = false;
			if (mode==COUNT_UP) {
				if(threadS.isAlive()){
			       threadS.interrupt();
				}
			}else{
				if(threadC.isAlive()){
			       threadC.interrupt();
				}	
			}
		}
	}
}
