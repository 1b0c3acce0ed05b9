/*
 * Feeds bytes made by the MsgPkt and FilePkt encoders to CodecFactory's decoder on an in-memory
 * MINA session. Each decoded IoBuffer goes to MessageDispatcher, and the Msg objects posted on the
 * default EventBus are collected by onMsg. Tests either join whole frames into one chunk or cut a
 * stream at set offsets. This checks that a frame comes out only once its last byte has arrived,
 * with the remainder kept for the next call.
 */
package com.dorlavio.remotecontroller.data.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorlavio.remotecontroller.data.bean.Msg;
import com.dorlavio.remotecontroller.data.bean.event.QrClassResult;
import com.dorlavio.remotecontroller.data.socket.codec.CodecFactory;
import com.dorlavio.remotecontroller.data.socket.connection.MessageDispatcher;
import com.dorlavio.remotecontroller.data.socket.parser.FilePkt;
import com.dorlavio.remotecontroller.data.socket.parser.MsgPkt;

import android.os.Environment;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.DefaultTransportMetadata;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The link's framing: the decoder cuts the byte stream into frames however TCP splits or joins them. */
@RunWith(RobolectricTestRunner.class)
public class FrameCodecTest {
    /**
     * Messages in posting order; tests index them by position.
     */
    private final List<Msg> received = new ArrayList<>();
    /**
     * Decoder output collects in this session's queue, which feed drains after each chunk.
     */
    private final ProtocolCodecSession session = new ProtocolCodecSession();
    private ProtocolDecoder decoder;

    @Subscribe
    public void onMsg(Msg msg) {
        received.add(msg);
    }

    @Before
    public void setUp() throws Exception {
        // a stream transport, as the link's TCP sessions are: the decoder keeps partial frames between reads
        session.setTransportMetadata(new DefaultTransportMetadata("nio", "socket", false, true,
                InetSocketAddress.class, session.getConfig().getClass(), Object.class));
        decoder = new CodecFactory().getDecoder(session);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** Feeds the chunks to the decoder and hands every whole frame on as the link does; returns frames per chunk. */
    private List<Integer> feed(byte[]... chunks) throws Exception {
        List<Integer> frames = new ArrayList<>();
        for (byte[] chunk : chunks) {
            decoder.decode(session, IoBuffer.wrap(chunk), session.getDecoderOutput());
            // The queue is read before it is drained, so each count holds only the frames this
            // chunk completed.
            frames.add(session.getDecoderOutputQueue().size());
            while (!session.getDecoderOutputQueue().isEmpty()) {
                // Each frame is handed to the dispatcher in order, which should post a Msg for
                // onMsg.
                MessageDispatcher.getInstance().dispatch((IoBuffer) session.getDecoderOutputQueue().poll());
            }
        }
        return frames;
    }

    private static byte[] join(byte[] a, byte[] b) {
        // Copies a into a longer array and appends b, giving a's bytes followed by b's.
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    @Test
    public void joinedFramesComeOutOneByOne() throws Exception {
        byte[] agree = new MsgPkt((short) 3500, "{\"ip\":\"127.0.0.1\",\"port\":9,\"nbAuth\":{\"courseTitle\":\"秋天\",\"pages\":5}}").encode();
        byte[] end = new MsgPkt((short) 3502).encode();

        // One chunk holding two whole frames must give two frames from a single decode call.
        assertEquals(Arrays.asList(2), feed(join(agree, end)));

        assertEquals(2, received.size());
        assertEquals(3500, received.get(0).cmd);
        // Command 3500's JSON body must become a QrClassResult, nested fields included.
        assertTrue(received.get(0).bean instanceof QrClassResult);
        QrClassResult result = (QrClassResult) received.get(0).bean;
        assertEquals("秋天", result.getNbAuth().getCourseTitle());
        assertEquals(Integer.valueOf(5), result.getNbAuth().getPages());
        assertEquals(3502, received.get(1).cmd);
    }

    @Test
    public void splitFrameWaitsForItsLastByte() throws Exception {
        byte[] pic = new MsgPkt((short) 3001, (short) 26, "{\"index\":1}".getBytes(), new byte[]{1, 2, 3, 4, 5}).encode();
        byte[] timer = new MsgPkt((short) 3030).encode();
        byte[] stream = join(pic, timer);
        // The first two cuts fall inside the picture frame, so no frame comes out. The third ends
        // 3 bytes into the timer frame, completing the picture. The fourth completes the timer,
        // hence [0, 0, 1, 1].
        int cut1 = 2, cut2 = 20, cut3 = pic.length + 3;

        List<Integer> frames = feed(Arrays.copyOfRange(stream, 0, cut1), Arrays.copyOfRange(stream, cut1, cut2),
                Arrays.copyOfRange(stream, cut2, cut3), Arrays.copyOfRange(stream, cut3, stream.length));

        assertEquals(Arrays.asList(0, 0, 1, 1), frames);
        assertEquals(3001, received.get(0).cmd);
        assertEquals(26, received.get(0).dataType);
        // The raw bytes after the JSON part must come through unchanged.
        assertEquals("[1, 2, 3, 4, 5]", Arrays.toString(received.get(0).rawData));
        assertEquals(3030, received.get(1).cmd);
    }

    @Test
    public void filePacketWithoutRawFileIsFramed() throws Exception {
        // The images folder is created first; FilePkt.encode returns a path, and the frame is read
        // back from that file.
        new File(Environment.getExternalStorageDirectory(), "phonecontrol/images").mkdirs();
        String path = new FilePkt((short) 3003, "{\"index\":1}").encode();

        feed(Files.readAllBytes(new File(path).toPath()));

        assertEquals(3003, received.get(0).cmd);
    }
}
