/*
 * Image content that keeps its picture as a File property and makes resized copies of it.
 * createThumbnail reads the first stored file through the Resizer, which decodes it with ImageIO
 * and scales it in halving steps to the exact requested size. The Resizer then re-encodes the
 * result into a new File with the writer for the original MIME type. That file is saved as a child
 * Image node named by thumbName, with its new width and height; when decoding or encoding fails,
 * no node is made.
 */
package instore.content.types;

import instore.content.File;
import instore.content.Node;
import instore.content.PropertyMap;
import instore.content.ValueElementReader;
import instore.content.ValueElementReaderSupport;
import instore.content.ValueFactory;
import instore.content.name.NodeName;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

@instore.content.annotations.ContentType(name = Image.CTYPE, builtin = true)
public class Image extends AbstractImage
{
    public static final String CTYPE = "Image";
    public static final NodeTypeName TYPE_NAME = NodeTypeName.fromString(CTYPE);

    public final static PropertyName P_FILE = PropertyName.fromString( "file" );

    public Image( Node node, PropertyMap properties, ValueFactory factory )
    {
        super( node, properties, factory );
    }

    public File getFile()
    {
        return readFirst( P_FILE );
    }

    public void setFile( File file )
    {
        write( P_FILE, file );
    }

    /**
     * Reads the first value of the file property through the given reader, so the reader's type
     * decides what comes back; createThumbnail uses this to run the Resizer.
     */
    public  <R> R readFile( ValueElementReader<R> reader ) {
    	return properties.getValue( P_FILE ).read( 0, reader );
    }

    public Node createThumbnail( Long width, Long height, String fit )
    {
        NodeName name = thumbName( width, height, fit );
        // width and height must be non-null here, since Resizer takes primitive longs and unboxing
        // a null throws NullPointerException.
        Resizer resizer = new Resizer( width, height );
        Resizer.Info info = readFile( resizer );
        if ( info != null )
        {
        	// The child takes this image's locale, and its file and actual dimensions come from
        	// the Resizer result.
        	Node n = node.createNode( name, Image.class );
        	Image image = n.getProperties( Image.class, getLocale() );
            image.setFile( info.file );
            image.setHeight( (long) info.height );
            image.setWidth( (long) info.width );
            image.save();
            return n;
        }
        else
        {
            return null;
        }
    }

    public static class Resizer extends ValueElementReaderSupport<Resizer.Info>
    {
        private final long width;
        private final long height;

        public Resizer( long width, long height )
        {
            this.width = width;
            this.height = height;
        }

        /**
         * Returns null instead of throwing when the file cannot be decoded or re-encoded, and the
         * caller then makes no thumbnail.
         */
        @Override
        public Info read( File origFile )
        {
            try
            {
                final String mimeType = origFile.getMimeType();
                InputStream origImageInputStream = origFile.getBytes();
                // ImageIO.read returns null for formats it cannot decode: no thumbnail then.
                BufferedImage origImg = ImageIO.read( origImageInputStream );
                if ( origImg == null )
                {
                    return null;
                }

                BufferedImage newImg = resizeImage( origImg, width, height );

                Info info = new Info();
                // The new file gets the original's MIME type and name, and writeBytes closes its
                // output stream when done.
                writeBytes( info.file.getBytesOutputStream(), newImg, mimeType );
                info.file.setMimeType( mimeType );
                info.file.setName( origFile.getName() );
                info.width = newImg.getWidth();
                info.height = newImg.getHeight();
                return info;
            }
            catch ( IOException ioe )
            {
                // Do nothing. We can not rescale
                return null;
            }
        }

        /**
         * Encodes with the first ImageIO writer registered for the MIME type. If there is none, it
         * closes the image stream and throws IOException, which read turns into a null result.
         */
        protected void writeBytes( OutputStream out, BufferedImage img, String mimeType ) throws IOException
        {
            ImageOutputStream imageOut = ImageIO.createImageOutputStream( out );
            Iterator<ImageWriter> writers = ImageIO.getImageWritersByMIMEType( mimeType );
            if ( !writers.hasNext() )
            {
                imageOut.close();
                throw new IOException( "Image conversion of type: " + mimeType + " is not supported" );
            }
            ImageWriter writer = writers.next();
            ImageWriteParam writeParam = writer.getDefaultWriteParam();
            // For writers that compress, explicit mode with quality 1 asks for the least loss.
            // When no compression type is preset, the first one offered is chosen, since ImageIO
            // rejects setting a quality without a type.
            if ( writeParam.canWriteCompressed() )
            {
                writeParam.setCompressionMode( ImageWriteParam.MODE_EXPLICIT );
                if ( writeParam.getCompressionType() == null )
                {
                    writeParam.setCompressionType( writeParam.getCompressionTypes()[0] );
                }
                writeParam.setCompressionQuality( 1f );
            }
            IIOImage iio = new IIOImage( img, null, null );
            writer.setOutput( imageOut );
            writer.write( null, iio, writeParam );
            imageOut.flush();
            imageOut.close();
            writer.dispose();
            // Both the image stream and the underlying output stream are closed here, so callers
            // must not write to out afterwards.
            out.close();
        }

        /**
         * Shrinks each side by halving but never below the target, and enlarges in one step,
         * redrawing with bicubic interpolation until both sides equal the target; the aspect ratio
         * is not kept. For example, 800x600 to 100x100 goes to 400x300, then 200x150, then
         * 100x100, because 75 is raised to 100.
         */
        protected BufferedImage resizeImage( BufferedImage img, long width, long height )
        {
            BufferedImage scaled = img;
            int w = img.getWidth();
            int h = img.getHeight();
            do
            {
                if ( w > width )
                {
                    w /= 2;
                    if ( w < width )
                    {
                        w = (int) width;
                    }
                }
                else if ( w < width )
                {
                    w = (int) width;
                }

                if ( h > height )
                {
                    h /= 2;
                    if ( h < height )
                    {
                        h = (int) height;
                    }
                }
                else if ( h < height )
                {
                    h = (int) height;
                }

                // img.getType() is TYPE_CUSTOM (0) for some decoded images, which the BufferedImage
                // constructor rejects, so RGB is used instead.
                BufferedImage tmp = new BufferedImage( w, h, img.getType() != BufferedImage.TYPE_CUSTOM ? img.getType() : BufferedImage.TYPE_INT_RGB );
                Graphics2D g2 = tmp.createGraphics();
                g2.setRenderingHint( RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC );
                g2.drawImage( scaled, 0, 0, w, h, null );
                scaled = tmp;

            }
            while ( w != width || h != height );

            return scaled;
        }

        /**
         * Holds the re-encoded file and the pixel size of the scaled image.
         */
        public static class Info
        {
            public File file = new File();
            public int width;
            public int height;
        }
    }
}
