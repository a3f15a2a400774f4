package app.listeners;

import com.v2s.r1v2.activities.FundTransferActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Error handler for fund-transfer requests. Every Throwable it receives is shown through the
 * shared error dialog on the fund-transfer screen.
 */
public final class FundTransferErrorConsumer implements Consumer {
    public final FundTransferActivity activity;

    public FundTransferErrorConsumer(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        FundTransferActivity this$0 = this.activity;
        Throwable throwable = (Throwable) obj;

        int i = FundTransferActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        ExtKt.showErrorDialog(throwable, this$0);
    }
}
