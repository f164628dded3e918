precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D samplerY;
uniform sampler2D samplerU;
uniform sampler2D samplerV;
void main() {
    float y = texture2D(samplerY, vTexCoord).r;
    float u = texture2D(samplerU, vTexCoord).r - 0.5;
    float v = texture2D(samplerV, vTexCoord).r - 0.5;
    gl_FragColor = vec4(y + 1.403 * v, y - 0.344 * u - 0.714 * v, y + 1.770 * u, 1.0);
}
