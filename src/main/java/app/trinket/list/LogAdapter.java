/*
 * Displays a live Realm collection of log messages, each row showing a formatted date, a subtitle
 * and a type icon. Display settings are copied once in the constructor from the trinket and app
 * config: date pattern, incoming preview length, font size and per-type colors. Changes to those
 * objects are not seen until a new adapter is built. Swipe dismissal deletes the message through a
 * transaction, and moves are accepted but change nothing. Tapping a row reports it to the listener
 * and then switches the two unread types to their read types.
 */
package app.trinket.list;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;

import java.util.Date;

import app.databinding.TextIconBinding;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

import app.trinket.list.listener.ItemActionListener;
import app.trinket.list.listener.ItemMoveListener;
import app.trinket.list.listener.ItemTouchStateListener;

public class LogAdapter extends RealmRecyclerViewAdapter<LogMessage, RecyclerView.ViewHolder> implements ItemMoveListener {

    public ItemActionListener listener;
    public String dateFormat;
    /**
     * Negative shows the details text, zero shows the whole message on one line, and a positive
     * value cuts the message to that many characters.
     */
    public int incomingPreviewLength;
    public int fontSize;
    /**
     * False on the trinket screen, where each row is tinted with the trinket's color for its icon;
     * elsewhere rows keep the body color set when their holder was created.
     */
    public boolean useIconColors;

    public int unreadIncomingColor;
    public int readIncomingColor;
    public int sendingColor;
    public int sentColor;
    public int deliveredColor;
    public int dtmfColor;
    public int outgoingCallColor;
    public int unreadErrorColor;
    public int readErrorColor;

    public LogAdapter(boolean isTrinketScreen,
                      OrderedRealmCollection<LogMessage> messages,
                      Trinket trin,
                      AppConfig config) {
        // The second argument turns on automatic updates, so changes to the managed collection
        // reach the list through the Realm adapter.
        super(messages, true);
        this.dateFormat = trin.getLogDateTimeFormat();
        this.incomingPreviewLength = trin.getIncomingMessageLogFormat();
        // The trinket screen and the log list read different font-size settings; both expose their
        // size in sp through sizeSp.
        this.fontSize = (isTrinketScreen ? config.getTrinketDisplayFontSize() : config.getLogItemFontSize()).sizeSp;

        this.unreadIncomingColor = trin.getColorLogIncomingUnread();
        this.readIncomingColor = trin.getColorLogIncomingRead();
        this.sendingColor = trin.getColorLogSendingCommand();
        this.sentColor = trin.getColorLogSentCommand();
        this.deliveredColor = trin.getColorLogDeliveredCommand();
        this.dtmfColor = trin.getColorLogDtmfCommand();
        this.outgoingCallColor = trin.getColorLogOutgoingCall();
        this.unreadErrorColor = trin.getColorLogUnreadError();
        this.readErrorColor = trin.getColorLogReadError();

        this.useIconColors = !isTrinketScreen;
    }

    /**
     * Returning true reports the move as handled even though neither the data nor the list
     * changes.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // ignore this for messages
        return true;
    }

    @Override
    public void onItemDismiss(final int position) {
        // Any failure here, such as a position that no longer maps to a managed message, is
        // swallowed so a swipe cannot crash the list.
        try {
            Realm realm = ((LogMessage) getItem(position)).getRealm();
            if (realm != null) {
                realm.executeTransaction(new DeleteLogTransaction(this, position));
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TextIconBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_log_item, parent, false, null);
        return new LogViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogViewHolder hld = (LogViewHolder) holder;
        hld.message = (LogMessage) getItem(position);
        hld.position = position;

        // date and time value
        hld.binding.title.setText(DateFormat.format(dateFormat, new Date(hld.message.getDate())));

        if (hld.message.isIncomingSms()) {
            if (incomingPreviewLength < 0) {
                hld.binding.subtitle.setText(hld.message.getDetails());
            }
            else if (incomingPreviewLength == 0) {
                hld.binding.subtitle.setText(hld.message.getMessage().replace("\n", " "));
            }
            else {
                // Example: with a preview length of 20, a 50-character message shows its first 20
                // characters, and a 12-character message is shown whole because min caps the end
                // index at the length; newlines become spaces in both cases.
                String message = hld.message.getMessage();
                hld.binding.subtitle.setText(message.substring(0,
                        Math.min(message.length(), incomingPreviewLength)).replace("\n", " "));

            }
        }
        else {
            hld.binding.subtitle.setText(hld.message.getDetails());
        }

        // icon
        @DrawableRes int iconId = hld.message.getIconId();

        // The same resource id also selects the tint in the switch below.
        hld.binding.icon.setImageResource(hld.message.getIconId());

        if (!useIconColors) {
            // Every branch overwrites the binding's value, so a recycled holder never keeps the
            // previous row's tint; an icon not listed falls back to the unread error color.
            switch (iconId) {

                case R.drawable.ic_log_delivered:
                    hld.binding.setValue(deliveredColor);
                    break;
                case R.drawable.ic_log_dtmf:
                    hld.binding.setValue(dtmfColor);
                    break;
                case R.drawable.ic_log_error_read:
                    hld.binding.setValue(readErrorColor);
                    break;
                case R.drawable.ic_log_error_unread:
                    hld.binding.setValue(unreadErrorColor);
                    break;
                case R.drawable.ic_log_incoming_read:
                    hld.binding.setValue(readIncomingColor);
                    break;
                case R.drawable.ic_log_incoming_unread:
                    hld.binding.setValue(unreadIncomingColor);
                    break;
                case R.drawable.ic_log_outgoing_call:
                    hld.binding.setValue(outgoingCallColor);
                    break;
                case R.drawable.ic_log_sending:
                    hld.binding.setValue(sendingColor);
                    break;
                case R.drawable.ic_log_sent:
                    hld.binding.setValue(sentColor);
                    break;
                default:
                    hld.binding.setValue(unreadErrorColor);
                    break;
            }
        }
    }

    public class LogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ItemTouchStateListener {

        public TextIconBinding binding;
        public LogMessage message;
        public int position;

        public LogViewHolder(TextIconBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Text size and the default color are set once per holder, so every row uses the font
            // size fixed when the adapter was built.
            this.binding.subtitle.setTextSize(LogAdapter.this.fontSize);
            this.binding.setValue(ContextCompat.getColor(itemView.getContext(), R.color.body_color));
            this.binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onItemSelected() {
            Drawable backgroundDrawable;
            try {
                // The theme's selectable-item background is resolved from its attribute; if the
                // lookup throws, the background is cleared instead.
                int[] colorAttr = new int[]{R.attr.selectableItemBackground};
                TypedArray array = itemView.getContext().obtainStyledAttributes(colorAttr);
                backgroundDrawable = array.getDrawable(0);
                array.recycle();
                itemView.setBackground(backgroundDrawable);
            }
            catch (Exception ignored) {
                itemView.setBackground(null);
            }
        }

        @Override
        public void onItemCleared() {
            // Opaque light grey in ARGB form, shown when the touch interaction ends.
            itemView.setBackgroundColor(0xFFCCCCCC);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The listener receives the position recorded at the last bind, not the holder's
                // current adapter position.
                listener.onItemClick(message, position);
            }

            // mark the message as read
            int ordinal = message.getType().ordinal();
            if (ordinal == 1) {
                message.setType(LogMessage.MessageType.INCOMING_READ);
            }
            else if (ordinal == 4) {
                message.setType(LogMessage.MessageType.ERROR_READ);
            }
        }
    }
}
