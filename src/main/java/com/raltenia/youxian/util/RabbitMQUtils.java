/*
 * Receives new-order signals from RabbitMQ. Call setupConnectionFactory before basicConsume, which
 * reads the factory. basicConsume connects on a new thread and consumes the merchant's queue. On
 * the main thread, each message triggers one spoken prompt and one NewOrderEvent. The session
 * token, which basicConsume sets and close clears, lets a connect that finishes late discard
 * itself. Close releases connection and channel on another thread.
 */
package com.raltenia.youxian.util;

import android.app.Activity;

import com.raltenia.youxian.BuildConfig;
import com.raltenia.youxian.event_bean.NewOrderEvent;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import org.greenrobot.eventbus.EventBus;

/**
 * 新订单消息：在后台线程消费本商家的队列 "merchant_{merchant_id}"，每条消息播报提示并发出 NewOrderEvent。
 */
public class RabbitMQUtils {
    private static RabbitMQUtils mInstance;
    private ConnectionFactory factory;
    /**
     * connection, channel and session are volatile and are written under the instance lock,
     * because the consume thread and the caller's thread both touch them.
     */
    private volatile Connection connection;
    private volatile Channel channel;
    /**
     * The identity of the newest consume request; null after close.
     */
    private volatile Object session;

    public static RabbitMQUtils getInstance() {
        if (mInstance == null) {
            synchronized (RabbitMQUtils.class) {
                if (mInstance == null) {
                    mInstance = new RabbitMQUtils();
                }
            }
        }
        return mInstance;
    }

    public void setupConnectionFactory() {
        factory = new ConnectionFactory();
        factory.setHost(BuildConfig.MQ_HOST);
        factory.setPort(BuildConfig.MQ_PORT);
        factory.setUsername(BuildConfig.MQ_USER);
        factory.setPassword(BuildConfig.MQ_PASSWORD);
    }

    /**
     * Connects and consumes off the main thread; the message body (the new order's JSON) is only a
     * signal here, the order list reloads itself on NewOrderEvent.
     */
    public void basicConsume(Activity activity) {
        final ConnectionFactory connectionFactory = factory;
        // A fresh token for each call, so only the latest request may keep its connection.
        final Object mine = new Object();
        session = mine;
        // The name is fixed on the calling thread, e.g. merchant_id 42 gives "merchant_42".
        final String queueName = "merchant_" + SharedPreUtils.getInstance().getParam("merchant_id", "");
        new Thread(() -> {
            try {
                Connection conn = connectionFactory.newConnection();
                Channel ch = conn.createChannel();
                // A close(), or a newer basicConsume, that came while connecting ends this one.
                synchronized (this) {
                    if (session != mine) {
                        conn.close();
                        return;
                    }
                    connection = conn;
                    channel = ch;
                }
                // Declares a non-durable, non-exclusive, non-auto-delete queue. Redeclaring it
                // with the same arguments has no effect.
                ch.queueDeclare(queueName, false, false, false, null);
                // autoAck true marks each message acknowledged on delivery, so a message is not
                // redelivered if handling fails.
                ch.basicConsume(queueName, true, new DefaultConsumer(ch) {
                    @Override
                    public void handleDelivery(String consumerTag, Envelope envelope,
                                               AMQP.BasicProperties properties, byte[] body) {
                        // handleDelivery runs on the consumer's thread. Moving to the UI thread
                        // makes TTS and EventBus subscribers run on the main thread.
                        activity.runOnUiThread(() -> {
                            TTSUtil.getInstance().speak("您有新的订单，请及时处理");
                            EventBus.getDefault().post(new NewOrderEvent());
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Closes on a background thread, since closing talks to the broker.
     */
    public void close() {
        final Channel ch;
        final Connection conn;
        // Clearing session under the lock makes a connect still in progress close its own
        // connection instead of storing it.
        synchronized (this) {
            session = null;
            ch = channel;
            conn = connection;
            channel = null;
            connection = null;
        }
        new Thread(() -> {
            try {
                // Channel and connection are closed separately, skipping any that is absent or
                // already closed. Errors are only printed.
                if (ch != null && ch.isOpen()) {
                    ch.close();
                }
                if (conn != null && conn.isOpen()) {
                    conn.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
