/*
 * Base for support-library fragments that caches its host activity in onCreate and offers helpers
 * to open another activity and show a short toast.
 */
package app.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment {
    /**
     * Static, so all fragments share one Toast: later calls replace its text instead of stacking
     * new toasts, and it stays tied to the activity that first created it.
     */
    public static Toast toast;
    protected FragmentActivity context;


    public void openActivity(Class activity) {
        Intent mintent = new Intent(getActivity(), activity);
        startActivity(mintent);
    }

    public void showToast(String msg) {
            if (toast == null) {
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null until onCreate runs, so subclasses should read it only after that.
        context = getActivity();
    }

}
