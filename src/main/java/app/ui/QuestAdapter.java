/*
 * Supplies the rows of the quest list: each row shows a task's name, progress bar, chip reward and
 * a claim button, all sized from the screen's pixel size relative to a 1280x720 layout. The
 * constructor copies parallel arrays indexed by row position, and getView binds a row from them. A
 * tap on an enabled claim button adds the reward to the stored chips and records the claim in
 * serverStore or localStore, as serverMode selects. It then sends message 2052 to the dashboard
 * and quest screens and calls refreshData, which reloads that task from the store, writes it back
 * into the arrays and rebinds the list.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.talsavo.twentyeightcardgame.ActivityQuestAchivement;
import com.talsavo.twentyeightcardgame.DashBoard;
import com.talsavo.twentyeightcardgame.R;

import app.common.DialogHelper;
import app.common.FontLoader;
import app.common.Logger;
import app.common.SoundManager;
import utils.PreferenceManager;

public class QuestAdapter extends BaseAdapter{

	/**
	 * Pixel size of the display, read in getView before any scaling; scaleHeight and scaleWidth
	 * return 0 until the first getView call.
	 */
	public int screenHeight;
	public int screenWidth;
	public LayoutInflater inflater=null;
	public Activity activity;
	/**
	 * Parallel arrays indexed by row position. getCount uses taskIds, so every other array must be
	 * at least as long. refreshData overwrites the entries of a claimed row.
	 */
	public long chipAmounts[];
	public String taskNames[], taskStatuses[];	
	public int taskIds[], completedCounts[], totalCounts[];
	public boolean claimEnabled[],claimedFlags[];
	/**
	 * Used when serverMode is false and serverStore when it is true; the same choice is passed on
	 * to refreshData.
	 */
	public TotalBonusStore localStore;
	public QuestDailyManager serverStore;
	public boolean serverMode;


	/**
	 * Each array is cloned, so later changes made by refreshData stay inside the adapter and leave
	 * the caller's arrays untouched.
	 */
	public QuestAdapter(long[] chipAmounts, String[] taskNames, String[] taskSortNames, int[] taskIds, int[] completedCounts, 
					int[] totalCounts, boolean[] claimEnabled, Context context, boolean serverMode, 
					boolean[] claimedFlags, String[] taskStatuses) {
		
		this.chipAmounts = new long[chipAmounts.length];
		this.taskNames = new String[taskNames.length];
		this.taskStatuses = new String[taskSortNames.length];
		this.taskStatuses = new String[taskStatuses.length];
		this.taskIds = new int[taskIds.length];
		this.completedCounts = new int[completedCounts.length];
		this.totalCounts = new int[totalCounts.length];
		this.claimEnabled = new boolean[claimEnabled.length];
		this.claimedFlags = new boolean[claimedFlags.length];
		this.chipAmounts = chipAmounts.clone();
		this.taskNames = taskNames.clone();
		this.taskStatuses = taskSortNames.clone();
		this.taskStatuses = taskStatuses.clone();
		this.taskIds = taskIds.clone();
		this.completedCounts = completedCounts.clone();
		this.totalCounts = totalCounts.clone();
		this.claimEnabled = claimEnabled.clone();
		this.claimedFlags = claimedFlags.clone();
		this.serverMode = serverMode;
		localStore = new TotalBonusStore(context);
		serverStore = new QuestDailyManager(context);
		// context must be an Activity; it is cast here and used for the inflater, fonts and sound
		// player.
		this.activity=(Activity) context;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		typefaces = new FontLoader(activity.getAssets()); 
		soundPlayer = SoundManager.getInstance(activity.getApplicationContext());
	
	}

	
	public FontLoader typefaces;
	public SoundManager soundPlayer;
	@Override
	public int getCount() {
		return taskIds.length;
	}

	@Override
	public Object getItem(int position) {
		// Rows have no separate item object; the position itself serves as both item and id.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	  /**
	   * Caches the child views of one row; it is stored as the row's tag so a recycled view skips
	   * the findViewById calls.
	   */
	  public class QuestViewHolder {
	  		public ImageView sampleImage;
	  		public TextView taskNameText, completeText, chipsText;
	  		public FrameLayout questFrame;
	  		public RelativeLayout progressLayout;
	  		public SeekBar progressBar;
	  		public Button claimButton;
			public LinearLayout taskLayout;
	  	  }
	  
	  /**
	   * Set by getView and by the claim listener, and read by refreshData to decide which row's
	   * views it writes.
	   */
	  public QuestViewHolder holder;

	// Scales a value designed for a 1280x720 screen
	public final int scaleHeight(int original) {
		// Example: on a 1080-pixel-high screen, scaleHeight(100) gives 1080*100/720 = 150; integer
		// division drops any fraction.
		return (screenHeight * original) / 720;
	}

	public final int scaleWidth(int original) {
		// Example: on a 1920-pixel-wide screen, scaleWidth(22) gives 1920*22/1280 = 33.
		return (screenWidth * original) / 1280;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
			// The shared holder field is reassigned on every call, so afterwards it points at the
			// last row bound. The claim listener points it back at its own row, which refreshData
			// then writes.
			holder=new QuestViewHolder();
			// A new row is inflated and its views looked up once; a recycled row reuses the holder
			// from its tag.
			if (convertView==null) {
				 convertView=inflater.inflate(R.layout.adapter_questdata, null);
				 holder.taskNameText=(TextView) convertView.findViewById(R.id.taskname);
				 holder.sampleImage=(ImageView) convertView.findViewById(R.id.imgsample);
				 holder.completeText=(TextView) convertView.findViewById(R.id.tvcomplete);
				 holder.questFrame=(FrameLayout) convertView.findViewById(R.id.quest_frm);
				 holder.chipsText=(TextView) convertView.findViewById(R.id.chips);
				 holder.taskLayout=(LinearLayout) convertView.findViewById(R.id.lntask);
				 holder.progressLayout=(RelativeLayout) convertView.findViewById(R.id.progress_id);
				 holder.progressBar=(SeekBar)convertView.findViewById(R.id.seekBar1);
				 holder.claimButton=(Button) convertView.findViewById(R.id.btnclaim);
				 convertView.setTag(holder);
			}else{
				holder = (QuestViewHolder) convertView.getTag();
			}
			// Final copy of this row's holder for the click listener, since the shared holder
			// field changes with each later getView call.
			final QuestViewHolder rowHolder = holder;
			
		
			// Read on every call so the sizes below follow the current display metrics.
			this.screenHeight = (convertView.getResources().getDisplayMetrics()).heightPixels;
			this.screenWidth = (convertView.getResources().getDisplayMetrics()).widthPixels;
			
				holder.claimButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
				holder.claimButton.setTypeface(typefaces.typeface,Typeface.BOLD);

				holder.taskNameText.setTypeface(typefaces.typeface,Typeface.BOLD);
				holder.completeText.setTypeface(typefaces.typeface,Typeface.BOLD);
				holder.chipsText.setTypeface(typefaces.typeface,Typeface.BOLD);	
				holder.chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));

				holder.taskNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
				holder.completeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
				
				holder.questFrame.setPadding(scaleWidth(5),scaleHeight(5),scaleWidth(5),scaleHeight(5));

				// The width and left margin here use the static DialogHelper.screenWidth rather
				// than this adapter's screenWidth, so they follow that field's value, not the
				// display metrics read above.
				android.widget.FrameLayout.LayoutParams params =  new android.widget.FrameLayout.LayoutParams((DialogHelper.screenWidth * 100) / 1280, scaleHeight(100), Gravity.LEFT |Gravity.CENTER_VERTICAL);
				params.leftMargin = (DialogHelper.screenWidth * 15) / 1280;
				
				holder.sampleImage.setLayoutParams(params);
				
				// The layout params of these children are edited in place; only the image, the
				// button and the frame get setLayoutParams calls.
				android.widget.FrameLayout.LayoutParams lintask = (android.widget.FrameLayout.LayoutParams) convertView.findViewById(R.id.lntask).getLayoutParams();
				lintask.width = scaleWidth(500);
				lintask.leftMargin = scaleWidth(110);

				android.widget.FrameLayout.LayoutParams lnchips = (android.widget.FrameLayout.LayoutParams) convertView.findViewById(R.id.lnchips).getLayoutParams();
				lnchips.rightMargin = (DialogHelper.screenWidth * 155) / 1280;
				lnchips.width = scaleWidth(100);
				
				android.widget.LinearLayout.LayoutParams ivchip = (android.widget.LinearLayout.LayoutParams) convertView.findViewById(R.id.ivchip).getLayoutParams();
				ivchip.height = scaleHeight(30);
				ivchip.width = scaleWidth(30);
				
				android.widget.LinearLayout.LayoutParams chips = (android.widget.LinearLayout.LayoutParams) convertView.findViewById(R.id.chips).getLayoutParams();
				chips.topMargin = scaleHeight(5);
				
				android.widget.LinearLayout.LayoutParams taskname = (android.widget.LinearLayout.LayoutParams) convertView.findViewById(R.id.taskname).getLayoutParams();
				
				android.widget.LinearLayout.LayoutParams tvcomplete = (android.widget.LinearLayout.LayoutParams) convertView.findViewById(R.id.tvcomplete).getLayoutParams();
				tvcomplete.topMargin = scaleHeight(5);
				
				android.widget.LinearLayout.LayoutParams llbar = (android.widget.LinearLayout.LayoutParams) convertView.findViewById(R.id.progress_id).getLayoutParams();
				llbar.height = scaleHeight(12);
				llbar.width = scaleWidth(450);
				llbar.topMargin = scaleHeight(8);
								 
				android.widget.FrameLayout.LayoutParams btnclaim = new android.widget.FrameLayout.LayoutParams((DialogHelper.screenWidth * 130) / 1280, scaleHeight(50), Gravity.CENTER_HORIZONTAL |Gravity.RIGHT |Gravity.CENTER_VERTICAL);
				btnclaim.rightMargin = (DialogHelper.screenWidth * 15) / 1280;
				
				holder.claimButton.setLayoutParams(btnclaim);
				
				///quest_frm
				android.widget.FrameLayout.LayoutParams quest_frm = (android.widget.FrameLayout.LayoutParams) convertView.findViewById(R.id.quest_frm).getLayoutParams();
				quest_frm.height = scaleHeight(120);
				holder.questFrame.setLayoutParams(quest_frm);
				
				
				
				holder.taskNameText.setText(String.valueOf(taskNames[position]));
		        // Example: status Done with 3 of 10 shows as Done 3 Of 10.
		        holder.completeText.setText(taskStatuses[position]+" "+ completedCounts[position]+" Of "+totalCounts[position]);
		        // The max is set before the progress because a SeekBar clamps progress to its
		        // current max.
		        holder.progressBar.setMax(totalCounts[position]);
		        holder.progressBar.setProgress(completedCounts[position]);
		        holder.progressBar.setClickable(false);
		        // The task with id 5 is hidden unless userStatus.hasPremium is set; a reused row shows
		        // again.
		        if(!userStatus.hasPremium && taskIds[position]==5)
		        {
		        	holder.questFrame.setVisibility(View.GONE);
		        }
		        else
		        {
		        	holder.questFrame.setVisibility(View.VISIBLE);
		        }
		        // Block user dragging of the progress bar
		        holder.progressBar.setOnTouchListener(new View.OnTouchListener() {
				    @Override
				    public boolean onTouch(View v, MotionEvent event) {
				       return true; 
				    }
				});

		        
				holder.chipsText.setText(PreferenceManager.formatCount(chipAmounts[position]));
				
		        // A fully claimed task is dimmed to half opacity, its progress hidden and its
		        // count text replaced; the else branch restores both because rows are recycled.
		        if (claimedFlags[position]) {
		                holder.questFrame.setAlpha(0.5f);
		                holder.progressLayout.setVisibility(View.GONE);
		        		holder.completeText.setText("ALL  ARE  CLAIMED");
                } else {
                    	holder.questFrame.setAlpha(1f);
                    	holder.progressLayout.setVisibility(View.VISIBLE);
                    }
				
		          
				// Enable claim button animation and assignment
		          if (claimEnabled[position]) {
		               if (holder.claimButton.getAnimation() != null) {
		                       holder.claimButton.clearAnimation();
		                   }
		               if (clickAnimator != null)
		            	   clickAnimator.cancel();
		               if (idleAnimator != null)
		            	   idleAnimator.cancel();
		                   
		               holder.claimButton.setAlpha(1f);
		               holder.claimButton.setEnabled(true);
		               holder.claimButton.setBackgroundResource(R.drawable.red_button);
		               
		               final View scaleButton = holder.claimButton;
		               
		                // Idle pulse: after a 1000 ms delay, the button scales to 1.05 over 150 ms
		                // and then, with one reverse repeat, back to its starting scale, about 300
		                // ms in all.
		                idleAnimator = ObjectAnimator.ofPropertyValuesHolder(scaleButton, new PropertyValuesHolder[] {
		                       PropertyValuesHolder.ofFloat("scaleX", new float[] {1.05f}), 
		                       PropertyValuesHolder.ofFloat("scaleY", new float[] {1.05f})});
		               
		                idleAnimator.setDuration(150); 
		                idleAnimator.setStartDelay(1000);
		                idleAnimator.setRepeatCount(1);
		                idleAnimator.setRepeatMode(ObjectAnimator.REVERSE);
		                
		               // Second pulse: 10 ms after the idle pulse ends, the button scales to 1.1
		               // and back over two 150 ms halves.
		               clickAnimator = ObjectAnimator.ofPropertyValuesHolder(scaleButton, new PropertyValuesHolder[] {
		                       PropertyValuesHolder.ofFloat("scaleX", new float[] {1.1f}),
		                       PropertyValuesHolder.ofFloat("scaleY", new float[] {1.1f})});
		               
		               clickAnimator.setDuration(150); 
		                clickAnimator.setStartDelay(10);
		                clickAnimator.setRepeatCount(1);
		                clickAnimator.setRepeatMode(ObjectAnimator.REVERSE);
		               
		                final AnimatorSet animSet = new AnimatorSet(); 
		               animSet.play(idleAnimator).before(clickAnimator);
		                animSet.start();

		               // ScaleAnimatorListener starts animSet again when clickAnimator ends.
		               clickAnimator.addListener(new ScaleAnimatorListener(this,animSet));
		           } else {
		               if (holder.claimButton.getAnimation() != null) {
		                       holder.claimButton.clearAnimation();
		                   }
		               if (clickAnimator != null)
		            	   clickAnimator.cancel();
		               if (idleAnimator != null)
		            	   idleAnimator.cancel();
		               	// A button that cannot be claimed is greyed to 0.6 opacity, disabled and
		               	// given the other background, with its animators stopped.
		               	holder.claimButton.setAlpha(0.6f);
		               	holder.claimButton.setEnabled(false);
		               	holder.claimButton.setBackgroundResource(R.drawable.passbutton1);
		               
		               if (holder.claimButton.getAnimation() != null) {
		                       holder.claimButton.clearAnimation();
		                   }
		           }
		           
		           // Decided from the enabled state just set. An enabled button also gets an
		           // endless view animation, on top of the property animators, that grows it from
		           // 0.7 to full size about its centre over 400 ms and shrinks it back.
		           if (holder.claimButton.isEnabled()) {
		           
		               final View scaleButton = holder.claimButton;
		               
		               final ScaleAnimation scaleAnim = new ScaleAnimation(
		                               0.7f, 1.0f,  //from to x
		                               0.7f, 1.0f, //from to y
		                               Animation.RELATIVE_TO_SELF,
		                                       0.5f,
		                               Animation.RELATIVE_TO_SELF,
		                                       0.5f); 
		               
		               scaleAnim.setDuration(400); 
		               scaleAnim.setRepeatMode(AlphaAnimation.REVERSE);
		               scaleAnim.setRepeatCount(AlphaAnimation.INFINITE);

		               scaleButton.startAnimation(scaleAnim); 

		           } else  if (holder.claimButton.getAnimation() != null) {
		                           holder.claimButton.clearAnimation();
		                       }
		          
		        
				holder.claimButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						holder = rowHolder;
						soundPlayer.playButtonClick();			
						// Example: 5000 stored chips and a 200-chip reward store 5200; the
						// singleton's chips field is updated to the same total.
						wallet.chips = (PreferenceManager.getChips()+chipAmounts[position]);
						PreferenceManager.setChips(wallet.chips);
						if (holder.claimButton.getAnimation() != null) {
							holder.claimButton.clearAnimation();
						}
						if (clickAnimator != null)
							clickAnimator.cancel();
						if (idleAnimator != null)
							idleAnimator.cancel();
						// serverMode picks where the claim is recorded: serverStore gets progress
						// equal to the task's total, and localStore marks the task claimed. Both
						// paths send message 2052 with the reward in obj, using arg1 1 for server
						// and 0 for local.
						if(serverMode) {
							serverStore.addProgress(taskIds[position], totalCounts[position]);
							Message msg = new Message();
							msg.arg1 = 1;
							msg.obj=String.valueOf(chipAmounts[position]);
							msg.what = 2052;
							// A separate copy is needed because one Message instance can be queued
							// only once, and the same content goes to two handlers.
							Message msgnew = new Message();
							msgnew.copyFrom(msg);
							if (DashBoard.uiHandler != null)
								DashBoard.uiHandler.sendMessage(msg);
							
							if (ActivityQuestAchivement.handler != null)
								ActivityQuestAchivement.handler.sendMessage(msgnew);
						} else {
							localStore.markClaimed(taskIds[position]);
							Message msg = new Message();
		            		msg.arg1 = 0;
		            		msg.obj=String.valueOf(chipAmounts[position]);
		            		msg.what = 2052;
		            		Message msgnew = new Message();
		            		msgnew.copyFrom(msg);
		            		if (DashBoard.uiHandler != null)
		            			DashBoard.uiHandler.sendMessage(msg);
		            		
		            		if (ActivityQuestAchivement.handler != null)
		            			ActivityQuestAchivement.handler.sendMessage(msgnew);
						}
						// Called after the store update so the reloaded values already include
						// this claim.
						refreshData(taskIds[position], serverMode, position);
					}
					
				});
			return convertView;
	}
	
	/**
	 * Both fields hold the same DialogHelper singleton; one is used for the chip total and the
	 * other for the hasPremium flag.
	 */
	public DialogHelper wallet=DialogHelper.getInstance();
	public DialogHelper userStatus=DialogHelper.getInstance();
	//refresh data method	
		public void refreshData(int taskId, boolean useServerStore, int position){
			
			Logger.log("refreshdata__"+taskId+ " "+ position);
			
			// Reloads one task from the store selected by useServerStore and shows it in the views
			// of the current holder. It also writes the task into the arrays at position, so the
			// rebind triggered by notifyDataSetChanged shows the same values.
			int chipAmount=0, completed=0, outOfCompleted=0;
			boolean isClaimEnable=false, isFrameDisable=false;
			String taskname="", tasknamesort="", taskcompleted="";
			
			if(useServerStore){
				
				chipAmount = serverStore.getRewardValue(taskId);
				taskname = serverStore.getTaskName(taskId);
				tasknamesort = serverStore.getTaskSortName(taskId);
				taskcompleted = serverStore.getTaskComplete(taskId);
				completed = serverStore.getAchievedValue(taskId);
				outOfCompleted = serverStore.getGoalValue(taskId);
				isClaimEnable = serverStore.isGoalReached(taskId);
				isFrameDisable = serverStore.isAllRewardsClaimed(taskId);
				
			}else{
				
				chipAmount = localStore.getRewardValue(taskId);
				taskname = localStore.getTaskName(taskId);
				tasknamesort = localStore.getTaskSortName(taskId);
				taskcompleted = localStore.getTaskComplete(taskId);
				int goal = localStore.getGoalValue(taskId);
				completed = localStore.getAchievedValue(taskId);
				// Only the local store's achieved count is capped at the goal: achieved 12 with
				// goal 10 shows 10 Of 10. Server values are shown as returned.
				if(goal <= completed) {
					completed = goal;
				}
				outOfCompleted = goal;
		    	isClaimEnable = localStore.isClaimable(taskId);
		    	isFrameDisable = localStore.isFrameDisabled(taskId);
				
			}
			
			Logger.log("KKKKKKKKKKKK>>> chips "+chipAmount);
			Logger.log("KKKKKKKKKKKK>>> taskname "+taskname);
			Logger.log("KKKKKKKKKKKK>>> tasknamesort "+tasknamesort);
			Logger.log("KKKKKKKKKKKK>>> taskcompleted "+taskcompleted);
			Logger.log("KKKKKKKKKKKK>>> complete "+completed);
			Logger.log("KKKKKKKKKKKK>>> outOfcomplete "+outOfCompleted);
			Logger.log("KKKKKKKKKKKK>>> isClaimEnable "+isClaimEnable);
			Logger.log("KKKKKKKKKKKK>>> isFrameDisable "+isFrameDisable);
			
			
			
			// These writes go to holder, which the claim listener has pointed at the tapped row's
			// views.
			holder.taskNameText.setText(""+taskname);
	        holder.completeText.setText(taskcompleted+" "+ completed+" Of "+outOfCompleted);
	        holder.progressBar.setMax(outOfCompleted);
	        holder.progressBar.setProgress(completed);
			
	        holder.chipsText.setText(PreferenceManager.formatCount(chipAmount));
	        // Same dimming as in getView for a fully claimed task.
	        if(isFrameDisable){
	        	holder.questFrame.setAlpha(0.5f);
				holder.progressLayout.setVisibility(View.GONE);
				holder.completeText.setText("All are Claimed");
	        }else{
	        	holder.questFrame.setAlpha(1f);
				holder.progressLayout.setVisibility(View.VISIBLE);
	        }
	        if(isClaimEnable){
	        	claimEnabled[position] = true;
	        }else{
	        	claimEnabled[position] = false;
	        }
	        taskNames[position] = taskname;
		    taskStatuses[position] = taskcompleted;
		    totalCounts[position] = outOfCompleted;
		    chipAmounts[position] = chipAmount;
		    completedCounts[position] = completed;
		    claimEnabled[position] = isClaimEnable;
		    claimedFlags[position] = isFrameDisable;
		    
		    // Rebinds visible rows through getView, which reads the arrays just updated, including
		    // the claimed text and the claim button state.
		    notifyDataSetChanged();
		    
		}
		
		 /**
		  * Shared by all rows; each getView call for an enabled row replaces them, and all
		  * cancelling goes through these fields.
		  */
		 public ObjectAnimator idleAnimator;
		 public ObjectAnimator clickAnimator;
}
