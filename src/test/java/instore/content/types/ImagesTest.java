package instore.content.types;

import static org.junit.Assert.*;

import com.google.inject.Guice;

import instore.content.File;
import instore.content.Node;
import instore.content.Repository;
import instore.content.name.NodeName;
import instore.content.name.NodePath;
import instore.memory.MemoryModule;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ImagesTest {

    private final Repository repository = Guice.createInjector(new CoreTypesModule(), new MemoryModule()).getInstance(Repository.class);

    static File png(BufferedImage image) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        File file = new File();
        file.setName("picture.png");
        file.setMimeType("image/png");
        file.setBytes(new ByteArrayInputStream(bytes.toByteArray()));
        return file;
    }

    static BufferedImage decode(File file) throws Exception {
        return ImageIO.read(file.getBytes());
    }

    @Test
    public void imageThumbnailIsResizedIntoAChild() throws Exception {
        Node node = repository.getRootNode().createNode(new NodeName("photo"), Image.class);
        Image image = node.as(Image.class);
        image.setFile(png(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB)));
        image.setWidth(40L);
        image.setHeight(20L);
        Node thumb = image.createThumbnail(10L, 5L, "fit");
        assertEquals(new NodePath("/photo/photo_10x5_fit"), thumb.getPath());
        Image small = thumb.as(Image.class);
        assertEquals(Long.valueOf(10), small.getDimensions().width);
        assertEquals(Long.valueOf(5), small.getDimensions().height);
        BufferedImage decoded = decode(small.getFile());
        assertEquals(10, decoded.getWidth());
        assertEquals(5, decoded.getHeight());
        assertSame(thumb, image.findThumbnail(10L, 5L, "fit"));
        assertNull(image.findThumbnail(20L, 10L, null));
        assertEquals(new NodeName("photo_1x2"), AbstractImage.thumbName(node.getPath(), 1L, 2L, " "));
        assertEquals(new NodeName("photo"), AbstractImage.thumbName(node.getPath(), 0L, 2L, "fit"));
    }

    @Test
    public void xImageKeepsItsBytesInTheFileRepository() throws Exception {
        Node node = repository.getRootNode().createNode(new NodeName("logo"), XImage.class);
        XImage image = node.as(XImage.class);
        File file = png(new BufferedImage(30, 30, BufferedImage.TYPE_INT_ARGB));
        image.setFile(file);
        assertEquals(file.getDigest(), image.getXFile().getVersion());
        assertEquals(file.getSize(), image.getFile().getSize());
        Node thumb = image.createThumbnail(15L, 15L, null);
        assertEquals(new NodeName("logo_15x15"), thumb.getName());
        BufferedImage decoded = decode(thumb.as(XImage.class).getFile());
        assertEquals(15, decoded.getWidth());
        assertSame(thumb, image.findThumbnail(15L, 15L, null));
    }
}
