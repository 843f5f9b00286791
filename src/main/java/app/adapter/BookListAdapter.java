/*
 * Shows the user's account books as a RecyclerView grid of tiles, marks the one whose timestamp
 * matches the book id saved in AppPreferences, and runs every book action through chained
 * AlertDialogs. A tile with icon type -1 opens the new-book dialog, which leads either to the name
 * editor or to a camera-permission request followed by a QR scan. Other tiles open a menu for
 * rename, invite, select and delete. Changes are written through BookDao and AppPreferences and
 * then announced by posting SSMessageBean(888) on the EventBus. selectedPosition is shared between
 * binding and the select action so the check mark can be moved.
 */
package app.adapter;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fensazo.easyaccounting.utils.ApiClient;
import com.google.zxing.integration.android.IntentIntegrator;
import com.fensazo.easyaccounting.activity.InvitationJoinActivity;
import com.fensazo.easyaccounting.activity.MainActivity;
import com.fensazo.easyaccounting.activity.ScanActivity;
import com.fensazo.easyaccounting.bean.BookBeanEA;
import com.fensazo.easyaccounting.bean.CommonValueBean;
import com.fensazo.easyaccounting.bean.SSMessageBean;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.utils.database.BookDao;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.BookViewHolder> {
    /**
     * Kept so the select action can find on-screen view holders by position and move the check
     * mark without a full rebind.
     */
    private RecyclerView recyclerView;
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setBooks runs; setBooks replaces it by
     * reference and does not copy it.
     */
    private List<BookBeanEA> books = new ArrayList<>();
    /**
     * Adapter position of the current book, -1 until a bind or the select action sets it; any bind
     * that draws the matching book overwrites it.
     */
    private int selectedPosition = -1;
    private OnBookChangeListener changeListener;

    public void setBooks(List<BookBeanEA> books) {
        // A null or empty list is ignored, so the previous list and what it shows stay as they
        // were.
        if (books != null && books.size() > 0) {
            this.books = books;
            notifyDataSetChanged();
        }
    }

    public BookListAdapter(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = context;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_account_book_item, parent, false);
        BookViewHolder bookViewHolder = new BookViewHolder(view);
        return bookViewHolder;
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        BookBeanEA book = books.get(position);
        if (book != null) {
            // The current book is stored as the decimal string of its timestamp, so timestamp
            // 12345 is saved as "12345" and the long is turned into a string before comparing.
            String bookId = AppPreferences.getInstance().getBookId();
            // With no saved book id, the check mark keeps whatever visibility the recycled holder
            // already had.
            if (bookId != null && !"".equals(bookId)) {
                if (bookId.equals(book.getBook_timestamp() + "")) {
                    selectedPosition = position;
                    holder.selectedView.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedView.setVisibility(View.GONE);
                }
            }

            // Icon type -1 marks the add-a-book tile, which gets the new-book icon and an empty
            // name.
            if (book.getBook_icon_type() == -1) {
                holder.iconView.setImageResource(R.mipmap.new_book);
                holder.nameView.setText("");
            } else {
                holder.iconView.setImageResource(R.mipmap.book_sb);
                // A book with an empty name falls back to the default personal-book label.
                if (TextUtils.isEmpty(book.getBook_name())) {
                    holder.nameView.setText("个人账本");
                } else {
                    holder.nameView.setText(book.getBook_name());
                }

            }
        }

        // The listener is attached again on every bind and captures this bind's book and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(context).playDefault();
                if (book.getBook_icon_type() == -1) {
                    showNewBookDialog();
                } else {
                    if (book.getBook_icon_type() == -1) {
                        return;
                    }
                    // With one entry or fewer, the menu is not offered, so a lone book cannot be
                    // renamed, switched or deleted from here.
                    if (books.size() <= 1) {
                        return;
                    }
                    showBookMenu(book, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return books.size();
    }


    /**
     * Holds the tile's name, icon and check-mark views, so binding does no view lookups.
     */
    public class BookViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public ImageView selectedView;

        public BookViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.personal_account_book_item_name);
            iconView = view.findViewById(R.id.personal_account_book_item_view);
            TextView personal_account_book_item_remarks = view.findViewById(R.id.personal_account_book_item_remarks);
            selectedView = view.findViewById(R.id.personal_account_book_selected);
        }
    }


    /**
     * 自带的创建账本dialog
     */

    private void showNewBookDialog() {
        // Offers three choices: create a book, join by scanning, or cancel. Each button starts its
        // action and then dismisses this dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.new_account_book_dialog, null);
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.show();
        view.findViewById(R.id.nab_book_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBookEditDialog(0, null);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.nab_password_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanToJoin();
                dialog.dismiss();

            }
        });
        view.findViewById(R.id.nab_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void scanToJoin() {
        // Camera and storage permissions are requested first. When a rationale is due, the custom
        // permission dialog decides whether the request goes on, and only a grant starts the QR
        // scan.
        AndPermission.with(context).runtime()
                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE").rationale((context, data, executor) ->
                showPermissionDialog(executor)
        ).onGranted(permissions -> {
            // The context must be a MainActivity or this cast throws; IntentIntegrator starts the
            // scan from that activity, so the scan result is returned to it.
            MainActivity activity = (MainActivity) context;
            IntentIntegrator integrator = new IntentIntegrator(activity);
            integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
            integrator.setCaptureActivity(ScanActivity.class);
            integrator.setPrompt("请扫描二维码");
            integrator.setCameraId(0);
            integrator.setBeepEnabled(true);
            integrator.setBarcodeImageEnabled(true);
            integrator.initiateScan();
        }).onDenied(permissions -> {
            // 权限被拒绝时不做处理
        }).start();
    }


    /**
     * 重命名账本
     */

    private void renameBook(long book_timestamp, int book_fund_limit, String book_name) {
        // Finds the book by its timestamp and writes the new name; on success it posts the same
        // 888 message used after create, select and delete.
        if (BookDao.updateBook(book_timestamp, 2, book_name)) {
            Toast.makeText(context, "修改账本成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new SSMessageBean(888));
        } else {
            Toast.makeText(context, "修改账本失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * A type of 0 creates a new book and any other value renames bookBeanEA. If bookBeanEA is
     * null, saving does nothing except close the dialog.
     */
    private void showBookEditDialog(int type, BookBeanEA bookBeanEA) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.new_account_book_dlg, null);
        TextView fm_title = view.findViewById(R.id.fm_title);
        fm_title.setText(type == 0 ? "新增账本" : "修改");
        EditText nab_name = view.findViewById(R.id.nab_name);
        builder.setView(view);
        // Not cancelable, so only the cancel or save button closes it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        view.findViewById(R.id.nab_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.nab_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name shows a toast and leaves the dialog open for another try.
                if (TextUtils.isEmpty(nab_name.getText().toString())) {
                    Toast.makeText(context, "账本名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                switch (type) {
                    case 0:
                        // The current time in milliseconds becomes the new book's timestamp, which
                        // serves as its id in AppPreferences and in later BookDao calls.
                        if (BookDao.saveBook(System.currentTimeMillis(), nab_name.getText().toString(), 2)) {
                            Toast.makeText(context, "账本创建成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new SSMessageBean(888));
                        } else {
                            Toast.makeText(context, "账本创建失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        if (bookBeanEA != null) {
                            renameBook(bookBeanEA.getBook_timestamp(), 2, nab_name.getText().toString());
                        }
                        break;

                }
            }
        });

    }


    /**
     * book and position are the bean and adapter position captured when the tapped tile was bound.
     */
    private void showBookMenu(BookBeanEA book, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.book_menu_dialog, null);
        builder.setView(view);
        builder.setCancelable(true);
        AlertDialog dialog = builder.show();
        view.findViewById(R.id.bmd_book_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.getInstance(context).playDefault();
                showBookEditDialog(1, book);
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.bmd_book_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.getInstance(context).playDefault();
                // A login mode of 0 blocks the invite with a toast. Otherwise the invite screen
                // gets the book's timestamp as a long extra named timestamp.
                if (AppPreferences.getInstance().getWayLogin() == 0) {
                    Toast.makeText(context, "此功能需要先登录，请小主先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, InvitationJoinActivity.class);
                    intent.putExtra("timestamp", book.getBook_timestamp());
                    context.startActivity(intent);
                }

                dialog.dismiss();
            }
        });
        view.findViewById(R.id.bmd_book_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old check mark is hidden directly when its holder is on screen. Otherwise
                // notifyItemChanged schedules a rebind, which runs after the new book id is saved
                // below and so draws the old tile unmarked.
                BookViewHolder holder = (BookViewHolder) recyclerView.findViewHolderForLayoutPosition(selectedPosition);
                if (holder != null) {
                    holder.selectedView.setVisibility(View.GONE);
                } else {
                    notifyItemChanged(selectedPosition);
                }
                selectedPosition = position;
                // The holder is looked up again at the new position; if that tile is off screen,
                // its next bind shows the mark from the saved id.
                holder = (BookViewHolder) recyclerView.findViewHolderForLayoutPosition(selectedPosition);
                if (holder != null) {
                    holder.selectedView.setVisibility(View.VISIBLE);
                }
                // Saving the id and type makes this book the current one for later binds and for
                // any other reader of AppPreferences.
                AppPreferences.getInstance().setBookId(book.getBook_timestamp() + "");
                AppPreferences.getInstance().setBookType(book.getBook_type());
                if (changeListener != null) {
                    changeListener.onChanged();
                }
                EventBus.getDefault().post(new SSMessageBean(888));
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.bmd_book_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.getInstance(context).playDefault();
                showDeleteConfirm(book);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.bmd_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(context).playDefault();
                dialog.dismiss();
            }
        });
    }


    /**
     * 删除账本
     */
    private void showDeleteConfirm(BookBeanEA book) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.fund_delete_dialog, null);
        TextView fd_link = view.findViewById(R.id.fd_link);
        fd_link.setText("删除该账本将同步删除该账本下的所有数据,您确定删除吗？");
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        view.findViewById(R.id.fd_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(context).playDefault();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.fd_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(context).playDefault();
                // The count is checked again when the confirm button is pressed, so a list holding
                // one entry or fewer is refused with a toast.
                if (books.size() <= 1) {
                    Toast.makeText(context, "最后一个账本不能删除！", Toast.LENGTH_SHORT).show();
                } else {
                    syncDeleteBook(book.getBook_timestamp());
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * 上传到服务器进行同步删除
     */
    private void syncDeleteBook(long timestamp) {
        // The book is marked deleted locally (state 2) before any network call, and the grids are
        // told at once. It is removed only after the server replies successfully, so it stays
        // marked when offline or on failure.
        BookDao.updateSyncStatus(timestamp, 2);
        EventBus.getDefault().post(new SSMessageBean(888));
        if (MiscUtils.checkNetworkWithToast(context)) {//检查网络，判断上传服务器，
            ApiClient.getInstance().deleteBook(timestamp + "", new BaseCallback<CommonValueBean>() {

                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onSuccess(Response response, CommonValueBean entity) {
                    DebugLogger.log("同步删除账本:" + entity.toString());
                    // Any reply that reaches onSuccess removes the local row below; a reply with
                    // issucc false is only logged.
                    if (!entity.issucc()) {
                        DebugLogger.log("同步删除失败");
                    }
                    BookDao.deleteByTimestamp(timestamp);
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    // On an HTTP error or transport failure the row keeps its deleted mark and
                    // stays in the table.
                    DebugLogger.log("同步删除账本失败");
                }

                @Override
                public void onFailure(Request rawRequest, Exception e) {
                    DebugLogger.log("同步删除账本失败");

                }
            });
        }
    }

    /**
     * Rationale step for scanToJoin. Each button settles the pending AndPermission request,
     * execute to continue it and cancel to stop it, and then closes the dialog.
     */
    private void showPermissionDialog(RequestExecutor executor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
        //获取解析器
        LayoutInflater inflater = LayoutInflater.from(context);
        //通过解析器解析出我们填写的 Layout 并获取到 View
        View view = inflater.inflate(R.layout.tanchuang_view, null);
        builder.setView(view);
        //设置点击区域外无法取消弹窗
        builder.setCancelable(false);
        //展示构建器内容
        AlertDialog show = builder.show();
        //添加点击事件
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(context).playDefault();
                //点击了，我不同意
                executor.cancel();
                //关闭弹窗
                show.dismiss();
            }
        });
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(context).playDefault();
                //点击我同意后，通过这个请求去执行
                executor.execute();
                //关闭弹窗
                show.dismiss();
            }
        });

    }

    /**
     * Called by the menu's select action after the new book id and type are saved and before the
     * 888 message is posted.
     */
    public interface OnBookChangeListener {
        void onChanged();
    }
}
