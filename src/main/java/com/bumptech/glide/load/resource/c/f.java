/*
 * Plays an animation frame by frame from a frame decoder. e() advances the decoder and starts an
 * asynchronous load of its current frame into an a_2 target. a_2 posts message 1 at that frame's
 * due time, and c_2 hands the target to a(a_2), which makes it the shown frame, tells the listener
 * its index, releases the previous frame and starts the next load. The flags d (running), e (load
 * in flight) and h (cleared) gate this loop, so at most one load is pending at a time.
 */
package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.e_2;
import com.bumptech.glide.i_2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.UUID;

class f {
    private final Handler c;
    private final com.bumptech.glide.b.a_2 b;
    private final b_2 a;
    private boolean d = false;
    private boolean h;
    private boolean e = false;
    private a_2 g;
    private e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> f_3;

    f(b_2 listener, com.bumptech.glide.b.a_2 frameDecoder,
                Handler handler,
                e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> requestBuilder) {
        // With no handler supplied, messages go through c_2 on the main looper, so frame swaps run
        // on the main thread.
        if (handler == null) {
            Handler.Callback cb = new c_2();
            Looper mainLooper = Looper.getMainLooper();
            handler = new Handler(mainLooper, cb);
        }
        this.a = listener;
        this.b = frameDecoder;
        this.c = handler;
        this.f_3 = requestBuilder;
    }

    public f(Context context, b_2 listener, com.bumptech.glide.b.a_2 frameDecoder,
                       int width, int height) {
        this(listener, frameDecoder, null,
                a(context, frameDecoder, width, height, i_2.a(context).a()));
    }

    public void a(com.bumptech.glide.load.g<Bitmap> transformation) {
        if (transformation == null) {
            throw new NullPointerException("Transformation must not be null");
        }
        // Only loads started after this assignment use the returned builder, because e() reads f_3
        // each time it starts a load.
        f_3 = f_3.b(new com.bumptech.glide.load.g[]{transformation});
    }

    public void a() {
        // Starting while already running does nothing.
        if (d) {
            return;
        }
        d = true;
        // Resetting h lets a(a_2) accept frames again after c().
        h = false;
        e();
    }

    public void b() {
        d = false;
    }

    public void c() {
        // A load already in flight still finishes; because h is set, a(a_2) releases that frame
        // instead of showing it.
        b();
        if (g != null) {
            i_2.a(g);
            g = null;
        }
        h = true;
    }

    public Bitmap d() {
        return g != null ? g.a() : null;
    }

    private void e() {
        // Returning while a load is pending is what keeps the loop to a single outstanding frame.
        if (!d || e) {
            return;
        }
        e = true;
        b.a();
        // Example: an uptime of 10000 and a delay of 100 from b.b() give a due time of 10100, so
        // the frame is shown then even if it loaded at 10040.
        long targetTime = SystemClock.uptimeMillis() + b.b();
        a_2 next = new a_2(c, b.d(), targetTime);
        // Each load gets a fresh d_2 with a random UUID, and d_2 instances are equal only when
        // their UUIDs match, so no two loads share this value.
        f_3.b(new d_2()).a(next);
    }

    private static e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> a(Context context,
                                                                                                  com.bumptech.glide.b.a_2 frameDecoder, int width, int height, com.bumptech.glide.load.b.a.c_2 bitmapPool) {
        h bitmapPoolProvider = new h(bitmapPool);
        g model = new g();
        com.bumptech.glide.load.b_2 decoder = com.bumptech.glide.load.resource.a_2.b();
        return i_2.b(context)
                .a(model, com.bumptech.glide.b.a_2.class)
                .a(frameDecoder)
                .a(Bitmap.class)
                .b(decoder)
                .b(bitmapPoolProvider)
                .b(true)
                .b(com.bumptech.glide.load.b.b_2.NONE)
                .b(width, height);
    }

    // Message 1 delivers a loaded frame, message 2 releases a target.
    void a(a_2 target) {
        // The chain stops here because e() is not called.
        if (h) {
            c.obtainMessage(2, target).sendToTarget();
            return;
        }
        a_2 previous = g;
        g = target;
        a.b(target.b);
        if (previous != null) {
            // The release is posted as message 2 rather than done inline, so it runs after this
            // handler call returns.
            c.obtainMessage(2, previous).sendToTarget();
        }
        // The flag must be cleared before e(), or e() would see a load in flight and the sequence
        // would stall.
        e = false;
        e();
    }

    public interface b_2 {
        void b(int index);
    }

    private class c_2 implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            boolean result = false;
            if (message.what == 1) {
                a_2 target = (a_2) message.obj;
                a(target);
                result = true;
            } else if (message.what == 2) {
                i_2.a((a_2) message.obj);
            }
            return result;
        }
    }

    static class d_2 implements com.bumptech.glide.load.c_2 {

        private final UUID a;

        public d_2() {
            this(UUID.randomUUID());
        }

        d_2(UUID id) {
            this.a = id;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof d_2 && ((d_2) o).a.equals(a);
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }

        @Override
        public void a(MessageDigest mdg) throws UnsupportedEncodingException {
            throw new UnsupportedOperationException("Not implemented");
        }
    }

    static class a_2 extends com.bumptech.glide.g.b.g<Bitmap> {

        private final Handler a;
        private final int b;
        private final long c;
        private Bitmap d;

        public a_2(Handler handler, int index, long targetTime) {
            this.a = handler;
            this.b = index;
            this.c = targetTime;
        }

        public Bitmap a() {
            return d;
        }

        @Override
        public void a(Bitmap resource, com.bumptech.glide.g.a.c_2<? super Bitmap> transition) {
            this.d = resource;
            Message msg = a.obtainMessage(1, this);
            // sendMessageAtTime uses the same uptime clock as e(); a due time already past is
            // delivered as soon as the looper reaches it.
            a.sendMessageAtTime(msg, c);
        }
    }

}
