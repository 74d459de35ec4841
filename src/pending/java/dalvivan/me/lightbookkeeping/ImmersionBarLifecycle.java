/*
 * Holds one com.gyf.immersionbar.ooOD0Oo0O built from the target in the constructor and forwards
 * host lifecycle steps to it. The constructor picks the overload from the target's runtime type:
 * an Activity, an androidx Fragment or a platform Fragment. For the two Fragment kinds, the dialog
 * subclass is checked first. A target of any other type leaves immersionBar null, and then every
 * method does nothing. onResume finishes by calling onStart, and onDestroy clears O0D0DDoOOD and
 * drops the reference, so calls after it have no effect.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.app.DialogFragment;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.OSUtils;

import java.util.ArrayList;

public final class ImmersionBarLifecycle implements Runnable{
    public com.gyf.immersionbar.ooOD0Oo0O immersionBar;

    public ImmersionBarLifecycle(Object target){
        if(target instanceof Activity){
            if(immersionBar==null){
                immersionBar=new com.gyf.immersionbar.ooOD0Oo0O((Activity)target);
            }
        }else if(target instanceof Fragment){
            if(immersionBar==null){
                // SupportDialogFragment is tested before the plain Fragment overload so dialog
                // targets reach their own constructor.
                if(target instanceof SupportDialogFragment){
                    immersionBar=new com.gyf.immersionbar.ooOD0Oo0O((SupportDialogFragment)target);
                }else{
                    immersionBar=new com.gyf.immersionbar.ooOD0Oo0O((Fragment)target);
                }
            }
        }else if(target instanceof android.app.Fragment){
            if(immersionBar==null){
                if(target instanceof DialogFragment){
                    immersionBar=new com.gyf.immersionbar.ooOD0Oo0O((DialogFragment)target);
                }else{
                    immersionBar=new com.gyf.immersionbar.ooOD0Oo0O((android.app.Fragment)target);
                }
            }
        }
    }

    public final void onStart(){
        // The getClass call only dereferences DD0O0oO0o0OOo, and only while O0D0DDoOOD is set.
        if(immersionBar!=null&&immersionBar.O0D0DDoOOD){
            immersionBar.DD0O0oO0o0OOo.getClass();
        }
    }

    public final void onResume(){
        if(immersionBar!=null){
            immersionBar.O0D00O00DDoDoD0OD();
            // Off EMUI 3.x, D0O0ooOoDo0oO00DOD always runs. On EMUI 3.x, ooODDOO0DDODOD runs
            // instead only when O0D0DDoOOD is set, oo0DOoo0o is clear and emui3ResumeEnabled is
            // true.
            if(!OSUtils.isEMUI3_x()){
                immersionBar.D0O0ooOoDo0oO00DOD();
            }else if(immersionBar.O0D0DDoOOD&&!immersionBar.oo0DOoo0o&&immersionBar.DD0O0oO0o0OOo.emui3ResumeEnabled){
                immersionBar.ooODDOO0DDODOD();
            }else{
                immersionBar.D0O0ooOoDo0oO00DOD();
            }
            onStart();
        }
    }

    public final void onPause(){
        if(immersionBar!=null){
            immersionBar.O0D00O00DDoDoD0OD();
            // Pause work needs oo0DOoo0o clear, O0D0DDoOOD set and DD0O0oO0o0OOo present. On EMUI
            // 3.x with emui3PauseEnabled, ooODDOO0DDODOD runs. Otherwise DDooD0OODDOD0 runs unless
            // barHide is FLAG_SHOW_BAR.
            if(!immersionBar.oo0DOoo0o&&immersionBar.O0D0DDoOOD&&immersionBar.DD0O0oO0o0OOo!=null){
                if(OSUtils.isEMUI3_x()&&immersionBar.DD0O0oO0o0OOo.emui3PauseEnabled){
                    immersionBar.ooODDOO0DDODOD();
                }else{
                    if(immersionBar.DD0O0oO0o0OOo.barHide!=BarHideMode.FLAG_SHOW_BAR){
                        immersionBar.DDooD0OODDOD0();
                    }
                }
            }
        }
    }

    public final void onDestroy(){
        if(immersionBar!=null){
            // When ooO00DoOoooooO is set, the bar is removed from the shared registry list if that
            // list exists, and the shared oDooDODoOO0DD instance gets
            // removeOnNavigationBarListener with null.
            if(immersionBar.ooO00DoOoooooO!=null){
                ArrayList<NavigationBarListener> listeners=NavigationBarListenerRegistry.Holder.INSTANCE.listeners;
                if(listeners!=null){
                    listeners.remove(immersionBar);
                }
                com.gyf.immersionbar.oDooDODoOO0DD observer=com.gyf.immersionbar.oDooDODoOO0DD.DDOOo0DOOD0D00DOOO.DDOOo0DOOD0D00DOOO;
                immersionBar.DD0O0oO0o0OOo.getClass();
                observer.removeOnNavigationBarListener(null);
            }
            // When DDO0DOo0 is set, parentBar gets DDooD0OODDOD0 unless its own barHide is
            // FLAG_SHOW_BAR.
            if(immersionBar.DDO0DOo0){
                com.gyf.immersionbar.ooOD0Oo0O parentBar=immersionBar.D0oooDDDOO00oD0;
                if(parentBar!=null){
                    if(parentBar.DD0O0oO0o0OOo.barHide!=BarHideMode.FLAG_SHOW_BAR){
                        parentBar.DDooD0OODDOD0();
                    }
                }
            }
            // The flag is cleared on the object itself before the field is nulled, so any other
            // holder of that object sees it cleared.
            immersionBar.O0D0DDoOOD=false;
            immersionBar=null;
        }
    }

    @Override
    public final void run(){
        if(immersionBar!=null){
            Activity activity=immersionBar.ooO00DoOoooooO;
            if(activity!=null){
                new com.gyf.immersionbar.DDOOo0DOOD0D00DOOO(activity);
                throw null;
            }
        }
    }
}
