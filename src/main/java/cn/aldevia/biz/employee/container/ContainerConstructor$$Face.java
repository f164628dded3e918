package cn.aldevia.biz.employee.container;

import cn.aldevia.container.BANativeContainer;
import cn.aldevia.container.BANativeContainerConstructor;

import com.calnonia.face.FaceManagerContainer;

/** Found by the host's plugin scan; builds the face capture container. */
public class ContainerConstructor$$Face implements BANativeContainerConstructor {
    @Override
    public BANativeContainer constructContainer() {
        // A new container on every call; class name and package stay as they are so the scan finds
        // it.
        return new FaceManagerContainer();
    }
}
