/*
 * Checks thumbnail creation for Image and XImage nodes in an in-memory repository: a source
 * picture is encoded with ImageIO and set on the node, and createThumbnail writes a resized copy
 * into a child node that findThumbnail can then return. The tests cover PNG and GIF input, a grey
 * image with alpha, bytes that cannot be decoded, and how XImage stores its bytes in a
 * FileRepository and how many times it fetches them. Each test creates its nodes directly under
 * the root.
 */
package instore.content.types;

import static org.junit.Assert.*;

import com.google.inject.Guice;

import com.google.inject.util.Modules;

import instore.content.File;
import instore.content.FileHandle;
import instore.content.FileRepository;
import instore.content.Node;
import instore.content.Repository;
import instore.content.name.NodeName;
import instore.content.name.NodePath;
import instore.memory.MemoryFileRepository;
import instore.memory.MemoryModule;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ImagesTest {

    private final Repository repository = Guice.createInjector(new CoreTypesModule(), new MemoryModule()).getInstance(Repository.class);

    /**
     * Encodes the image as PNG in memory and wraps the bytes in a File named picture.png with type
     * image/png, ready to be set on a node.
     */
    static File png(BufferedImage image) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        File file = new File();
        file.setName("picture.png");
        file.setMimeType("image/png");
        file.setBytes(new ByteArrayInputStream(bytes.toByteArray()));
        return file;
    }

    /**
     * ImageIO.read consumes the stream and returns null when no reader recognises the bytes.
     */
    static BufferedImage decode(File file) throws Exception {
        return ImageIO.read(file.getBytes());
    }

    @Test
    public void imageThumbnailIsResizedIntoAChild() throws Exception {
        Node node = repository.getRootNode().createNode(new NodeName("photo"), Image.class);
        Image image = node.as(Image.class);
        // Width and height are set by hand to the 40x20 source size; the stored thumbnail below
        // reports its own 10x5.
        image.setFile(png(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB)));
        image.setWidth(40L);
        image.setHeight(20L);
        // The child name joins the parent name, width, height and mode: photo, 10, 5 and fit give
        // photo_10x5_fit.
        Node thumb = image.createThumbnail(10L, 5L, "fit");
        assertEquals(new NodePath("/photo/photo_10x5_fit"), thumb.getPath());
        Image small = thumb.as(Image.class);
        assertEquals(Long.valueOf(10), small.getDimensions().width);
        assertEquals(Long.valueOf(5), small.getDimensions().height);
        BufferedImage decoded = decode(small.getFile());
        assertEquals(10, decoded.getWidth());
        assertEquals(5, decoded.getHeight());
        assertSame(thumb, image.findThumbnail(10L, 5L, "fit"));
        // Another size with no mode finds nothing, since only the 10x5 fit child exists.
        assertNull(image.findThumbnail(20L, 10L, null));
        // A blank mode is left out of the name, and a zero width gives back the parent's own name,
        // photo.
        assertEquals(new NodeName("photo_1x2"), AbstractImage.thumbName(node.getPath(), 1L, 2L, " "));
        assertEquals(new NodeName("photo"), AbstractImage.thumbName(node.getPath(), 0L, 2L, "fit"));
    }

    @Test
    public void greyImageWithAlphaGetsAThumbnail() throws Exception {
        // An 8-bit grey colour model with a non-premultiplied alpha channel; an 8x8 raster made
        // from it gives a translucent grey source.
        ColorModel grey = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_GRAY), true, false, Transparency.TRANSLUCENT, DataBuffer.TYPE_BYTE);
        Image image = repository.getRootNode().createNode(new NodeName("grey"), Image.class).as(Image.class);
        image.setFile(png(new BufferedImage(grey, grey.createCompatibleWritableRaster(8, 8), false, null)));
        // A null mode still gives a thumbnail; only its width is checked.
        Node thumb = image.createThumbnail(4L, 4L, null);
        assertEquals(4, decode(thumb.as(Image.class).getFile()).getWidth());
    }

    @Test
    public void gifImagesGetGifThumbnails() throws Exception {
        // One GIF encoding serves both node types, and each pass wraps the bytes in a new stream
        // because reading one consumes it.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "gif", bytes);
        for (Class<? extends AbstractImage> type : List.of(Image.class, XImage.class)) {
            File gif = new File();
            gif.setName("picture.gif");
            gif.setMimeType("image/gif");
            gif.setBytes(new ByteArrayInputStream(bytes.toByteArray()));
            // Nodes are named by the lowercased class name, image and ximage, so the two passes do
            // not collide under the root.
            AbstractImage image = repository.getRootNode().createNode(new NodeName(type.getSimpleName().toLowerCase()), type).as(type);
            image.setFile(gif);
            Node thumb = image.createThumbnail(20L, 10L, null);
            byte[] thumbBytes = thumb.as(type).getFile().getBytes().readAllBytes();
            // The first three bytes of a GIF file are the ASCII text GIF, which shows the
            // thumbnail kept the input format instead of turning into PNG.
            assertEquals("GIF", new String(thumbBytes, 0, 3, "US-ASCII"));
            BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(thumbBytes));
            assertEquals(20, decoded.getWidth());
            assertEquals(10, decoded.getHeight());
            assertSame(thumb, image.findThumbnail(20L, 10L, null));
        }
    }

    @Test
    public void bytesThatAreNoImageGiveNoThumbnail() throws Exception {
        // The MIME type claims PNG but the bytes are text, so decoding fails; createThumbnail then
        // returns null for both types and leaves no child behind.
        File text = new File();
        text.setMimeType("image/png");
        text.setBytes(new ByteArrayInputStream("not an image".getBytes("UTF-8")));
        Node photo = repository.getRootNode().createNode(new NodeName("photo"), Image.class);
        photo.as(Image.class).setFile(text);
        assertNull(photo.as(Image.class).createThumbnail(10L, 5L, null));
        Node logo = repository.getRootNode().createNode(new NodeName("logo"), XImage.class);
        logo.as(XImage.class).setFile(text);
        assertNull(logo.as(XImage.class).createThumbnail(10L, 5L, null));
        assertNull(photo.getNode("photo_10x5"));
        assertNull(logo.getNode("logo_10x5"));
    }

    @Test
    public void xImageFetchesItsBytesOnce() throws Exception {
        AtomicInteger fetches = new AtomicInteger();
        // Counts calls to get so the test can check how often XImage reads from the file
        // repository.
        MemoryFileRepository counting = new MemoryFileRepository() {
            @Override
            public InputStream get(FileHandle file) {
                fetches.incrementAndGet();
                return super.get(file);
            }
        };
        // Modules.override swaps only the FileRepository binding of MemoryModule for the counting
        // instance and keeps the other memory bindings.
        Repository repository = Guice.createInjector(new CoreTypesModule(),
                Modules.override(new MemoryModule()).with(binder -> binder.bind(FileRepository.class).toInstance(counting))).getInstance(Repository.class);
        XImage image = repository.getRootNode().createNode(new NodeName("logo"), XImage.class).as(XImage.class);
        File original = png(new BufferedImage(3, 3, BufferedImage.TYPE_INT_RGB));
        image.setFile(original);
        File file = image.getFile();
        // Reading the same File twice and comparing with the original shows the content stays
        // available, while the counter proves only one fetch was made.
        byte[] first = file.getBytes().readAllBytes();
        assertArrayEquals(first, file.getBytes().readAllBytes());
        assertArrayEquals(original.getBytes().readAllBytes(), first);
        assertEquals(1, fetches.get());
    }

    @Test
    public void xImageKeepsItsBytesInTheFileRepository() throws Exception {
        Node node = repository.getRootNode().createNode(new NodeName("logo"), XImage.class);
        XImage image = node.as(XImage.class);
        File file = png(new BufferedImage(30, 30, BufferedImage.TYPE_INT_ARGB));
        image.setFile(file);
        // The XFile version equals the digest of the stored file, and the size read back equals
        // the stored size.
        assertEquals(file.getDigest(), image.getXFile().getVersion());
        assertEquals(file.getSize(), image.getFile().getSize());
        Node thumb = image.createThumbnail(15L, 15L, null);
        assertEquals(new NodeName("logo_15x15"), thumb.getName());
        BufferedImage decoded = decode(thumb.as(XImage.class).getFile());
        assertEquals(15, decoded.getWidth());
        assertSame(thumb, image.findThumbnail(15L, 15L, null));
        // For XImage a lookup with mode fit also finds the thumbnail made with no mode, whose name
        // logo_15x15 carries no mode.
        assertSame(thumb, image.findThumbnail(15L, 15L, "fit"));
    }
}
