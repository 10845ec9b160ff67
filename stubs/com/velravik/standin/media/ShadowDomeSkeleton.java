// Stands in for the native mesh builder of com.galvotra.fisheye.skeleton.DomeSkeleton (the
// fisheye library): a Robolectric shadow that builds the dome mesh in Java.
package com.velravik.standin.media;

import com.galvotra.fisheye.object.ModelData;
import com.galvotra.fisheye.skeleton.DomeSkeleton;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A unit hemisphere of RINGS x SEGMENTS quads; each point is textured from the frame's centred
 * fisheye circle of the given radius, as an equidistant lens maps it.
 */
@Implements(DomeSkeleton.class)
public class ShadowDomeSkeleton {
    private static final int RINGS = 16;
    private static final int SEGMENTS = 32;
    private static final AtomicLong HANDLES = new AtomicLong();

    @Implementation
    protected ModelData nativeBuildSkeleton(float fieldOfView, int frameW, int frameH, int radius) {
        float[] vertices = new float[(RINGS + 1) * (SEGMENTS + 1) * 3];
        float[] texCoords = new float[(RINGS + 1) * (SEGMENTS + 1) * 2];
        short[] indices = new short[RINGS * SEGMENTS * 6];
        double maxTheta = Math.toRadians(fieldOfView);
        int v = 0, t = 0, i = 0;
        for (int ring = 0; ring <= RINGS; ring++) {
            double theta = maxTheta * ring / RINGS;
            for (int segment = 0; segment <= SEGMENTS; segment++) {
                double phi = 2 * Math.PI * segment / SEGMENTS;
                vertices[v++] = (float) (Math.sin(theta) * Math.cos(phi));
                vertices[v++] = (float) Math.cos(theta);
                vertices[v++] = (float) (Math.sin(theta) * Math.sin(phi));
                double r = radius * (double) ring / RINGS;
                texCoords[t++] = (float) ((frameW / 2.0 + r * Math.cos(phi)) / frameW);
                texCoords[t++] = (float) ((frameH / 2.0 + r * Math.sin(phi)) / frameH);
                if (ring < RINGS && segment < SEGMENTS) {
                    short a = (short) (ring * (SEGMENTS + 1) + segment);
                    short b = (short) (a + SEGMENTS + 1);
                    indices[i++] = a;
                    indices[i++] = b;
                    indices[i++] = (short) (a + 1);
                    indices[i++] = (short) (a + 1);
                    indices[i++] = b;
                    indices[i++] = (short) (b + 1);
                }
            }
        }
        return new ModelData(vertices, texCoords, indices, HANDLES.incrementAndGet());
    }
}
