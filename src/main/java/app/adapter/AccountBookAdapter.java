/*
 * Displays the user's account books in a RecyclerView, marks the active book, and lets the user
 * create, rename, select or delete books through dialogs. The active book is the one whose
 * timestamp matches the book id in AppPreferences, and selectedPosition records its row for the
 * menu's select action. Rows whose icon type is -1 act as an add tile that opens the create
 * dialog, while other rows open a menu. Every successful create, rename, select or delete-mark
 * posts an SSMessageBean with code 888 on EventBus. Deletion first marks the book through BookDao,
 * then asks the server through ApiClient when a network is available.
 */
package app.adapter;

import com.fensazo.easyaccounting.utils.ApiClient;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;

import android.content.Context;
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

import com.fensazo.easyaccounting.bean.BookBeanEA;
import com.fensazo.easyaccounting.bean.CommonValueBean;
import com.fensazo.easyaccounting.bean.SSMessageBean;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.utils.database.BookDao;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 账本信息展示及编辑
 *生成账本
 */
public class AccountBookAdapter extends RecyclerView.Adapter<AccountBookAdapter.BookViewHolder> {
    /**
     * Starts empty so getItemCount works before setBooks; setBooks later replaces this reference
     * with the caller's list.
     */
    private List<BookBeanEA> books = new ArrayList<>();
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Layout position of the row showing the selection marker, or -1 until a bind or a menu
     * selection sets it.
     */
    private int selectedPosition = -1;



    /**
     * The RecyclerView is kept so the select action can look up on-screen holders by layout
     * position.
     */
    public AccountBookAdapter(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = context;
    }

    /**
     * The local mark comes first, so the book is flagged even when offline or when the server call
     * fails; only a server reply with issucc true removes the local row, keyed by the same
     * timestamp.
     */
    private void syncDeleteBook(final long bookid) {
        //先删除本地数据,再同步删除网上数据
        BookDao.updateSyncStatus(bookid, 2);
        //发送即使消息
        EventBus.getDefault().post(new SSMessageBean(888));

        // Offline, the method stops after the local mark and the event.
        if (MiscUtils.isNetworkAvailable(context)) {
            ApiClient.getInstance().deleteBook(bookid + "", new BaseCallback<CommonValueBean>() {
                @Override
                public void onSuccess(Response response, CommonValueBean CommonValueBean) {
                    DebugLogger.log("同步删除账本:" + CommonValueBean.toString());
                    if (CommonValueBean.issucc()) {
                        BookDao.deleteByTimestamp(bookid);
                    } else {
                        DebugLogger.log("同步删除失败");
                    }
                }

                // Both failure paths only log, leaving the local mark in place.
                @Override
                public void onError(Response call, int code, Exception ex) {
                    DebugLogger.log("同步删除账本失败");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    DebugLogger.log("同步删除账本失败");
                }

                @Override
                public void onRequestBefore() {
                }
            });
        }
    }

    /**
     * state 0 creates a new book and bookBeanEA may be null. Any other state renames bookBeanEA;
     * the renamed book is marked for the next sync's upload.
     */
    private void showEditBookDialog(final int state, final BookBeanEA bookBeanEA) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.new_account_book_dlg, null);
        TextView titleView = view.findViewById(R.id.fm_title);
        // The same layout serves both modes; only the title differs.
        if (state == 0) {
            titleView.setText("新增账本");
        } else {
            titleView.setText("修改");
        }
        final EditText text = view.findViewById(R.id.nab_name);

        builder.setView(view);
        // Not cancelable, so only the cancel and confirm buttons close the dialog.
        builder.setCancelable(false);

        final AlertDialog dialog = builder.show();

        view.findViewById(R.id.nab_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // An empty name shows a toast and returns before dismiss, so the dialog stays open for
        // another try.
        view.findViewById(R.id.nab_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(text.getText().toString())) {
                    Toast.makeText(context, "账本名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                dialog.dismiss();

                // A new book gets the current time in milliseconds as its timestamp, which later
                // serves as its id in AppPreferences and in deletes; the event is posted only when
                // the save succeeds.
                if (state == 0) {
                    //新增
                    if (BookDao.saveBook(System.currentTimeMillis(), text.getText().toString(), 1)) {
                        Toast.makeText(context, "账本创建成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new SSMessageBean(888));
                    } else
                        Toast.makeText(context, "账本创建失败", Toast.LENGTH_SHORT).show();
                } else {
                    //修改
                    if (null != bookBeanEA && BookDao.updateBook(bookBeanEA.getBook_timestamp(), 1, text.getText().toString()))
                        EventBus.getDefault().post(new SSMessageBean(888));
                }
            }
        });
    }

    /**
     * Menu for one real book: the invite entry is hidden, edit reopens the name dialog in rename
     * mode, select makes this book active, and delete leads to a confirmation.
     */
    private void showBookMenu(final BookBeanEA books, final int mPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.book_menu_dialog, null);
        builder.setView(view);
        builder.setCancelable(true);

        final AlertDialog dialog = builder.show();

        view.findViewById(R.id.bmd_book_invite).setVisibility(View.GONE);
        view.findViewById(R.id.bmd_book_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(context).playDefault();
                showEditBookDialog(1, books);
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.bmd_book_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old row is cleared directly when its holder is on screen; otherwise
                // notifyItemChanged makes it rebind, and the bind compares against the saved id.
                BookViewHolder viewHolder = (BookViewHolder) recyclerView.findViewHolderForLayoutPosition(selectedPosition);

                if (viewHolder != null) {
                    viewHolder.selectedView.setVisibility(View.GONE);
                } else {
                    notifyItemChanged(selectedPosition);
                }

                // If the new row is off screen its holder is null here, and the marker appears
                // when it is next bound, because the saved id is updated just below.
                selectedPosition = mPosition;
                viewHolder = (BookViewHolder) recyclerView.findViewHolderForLayoutPosition(selectedPosition);

                if (viewHolder != null) {
                    viewHolder.selectedView.setVisibility(View.VISIBLE);
                }

                // The id is stored as the timestamp's decimal string, the form onBindViewHolder
                // compares against.
                AppPreferences.getInstance().setBookId(books.getBook_timestamp() + "");
                AppPreferences.getInstance().setBookType(books.getBook_type());

                // Optional callback, skipped when no listener is held.
                if (listener != null)
                    listener.onBookSelected();

                EventBus.getDefault().post(new SSMessageBean(888));
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.bmd_book_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(context).playDefault();
                // Deletion needs more than two items in the list; for example, with three items
                // the confirmation dialog opens, and with two only the toast appears.
                if (AccountBookAdapter.this.books.size() <= 2) {
                    Toast.makeText(context, "最后一个账本不能删除！", Toast.LENGTH_SHORT).show();
                } else {
                    showDeleteBookDialog(books);
                }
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
     * Confirmation step before syncDeleteBook; cancel just closes it.
     */
    private void showDeleteBookDialog(final BookBeanEA bookBeanEA) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.fund_delete_dialog, null);
        TextView textView = view.findViewById(R.id.fd_link);
        textView.setText("删除该账本将同步删除该账本下的所有数据,您确定删除吗？");
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();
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
                if (books.size() <= 1) {
                    Toast.makeText(context, "最后一个账本不能删除！", Toast.LENGTH_SHORT);
                } else {
                    // The book's timestamp is the id handed to the delete sync.
                    syncDeleteBook(bookBeanEA.getBook_timestamp());
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Binding also repairs selection state: it writes the active book to AppPreferences when none
     * is saved, and updates selectedPosition when the bound row is the active one.
     */
    @Override
    public void onBindViewHolder(BookViewHolder holder, final int position) {
        final BookBeanEA books = this.books.get(position);

        if (books != null) {//筛选显示账本
            String savedBookId = AppPreferences.getInstance().getBookId();

            // With no saved id, row 0 becomes active and its id and type are saved, so later binds
            // of other rows fail the id match and hide their markers.
            if (savedBookId == null || "".equals(savedBookId)) {
                if (position != 0) {
                    holder.selectedView.setVisibility(View.GONE);
                } else {
                    selectedPosition = 0;
                    AppPreferences.getInstance().setBookId(String.valueOf(books.getBook_timestamp()));
                    AppPreferences.getInstance().setBookType(books.getBook_type());
                    holder.selectedView.setVisibility(View.VISIBLE);
                }
            } else {
                // Match by string: a book with timestamp 1500 is active only when the saved id is
                // "1500".
                if (!savedBookId.equals(books.getBook_timestamp() + ""))
                    holder.selectedView.setVisibility(View.GONE);
                else {
                    selectedPosition = position;
                    holder.selectedView.setVisibility(View.VISIBLE);
                }
            }

            // Icon type -1 marks the add tile, which shows a distinct icon and no name.
            if (books.getBook_icon_type() == -1) {
                holder.iconView.setImageResource(R.mipmap.new_book);
                holder.nameText.setText("");
            }else{
                holder.iconView.setImageResource(R.mipmap.book_sb);
                // A book with an empty name shows a default label instead.
                holder.nameText.setText(TextUtils.isEmpty(books.getBook_name()) ? "个人账本" : books.getBook_name());
            }
        }

        // Tapping the add tile opens the create dialog; tapping a real book opens its menu.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(context).playDefault();
                if(books.getBook_icon_type() == -1){
                    showEditBookDialog(0, null);
                }else if(books.getBook_icon_type() != -1){
                    // With a single item in the list, tapping a real book does nothing.
                    if(AccountBookAdapter.this.books.size()>1)
                        showBookMenu(books, position);
                }
            }
        });
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_account_book_item, parent, false);
        return new BookViewHolder(view);
    }

    /**
     * Null or empty input is ignored, so the adapter keeps showing its previous list.
     */
    public void setBooks(List<BookBeanEA> books) {
        if (books != null && books.size() > 0) {
            this.books = books;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * Caches the row's views; selectedView is the marker toggled by binding and by the select
     * action.
     */
    public class BookViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectedView;
        public TextView nameText;
        public ImageView iconView;

        public BookViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.personal_account_book_item_name);
            iconView = itemView.findViewById(R.id.personal_account_book_item_view);
            TextView remarksView = itemView.findViewById(R.id.personal_account_book_item_remarks);
            selectedView = itemView.findViewById(R.id.personal_account_book_selected);
        }
    }

    /**
     * Notified after a book is chosen from the menu, once the new id and type are saved.
     */
    private SelectionListener listener;

    public interface SelectionListener {
        void onBookSelected();
    }
}
